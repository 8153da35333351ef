package com.velnevio.mydefaultpname.network;

/**
 * The one setting that points the app's server addresses elsewhere: the Java system property alaac.server
 * (e.g. http://127.0.0.1:8765). Unset, every URL stays as the code names it.
 */
public final class ServerUrls {

	private ServerUrls() {
	}

	/** With alaac.server set, an http(s) URL of any host becomes that base + the URL's path and query. */
	public static String resolve(String url) {
		String base = System.getProperty("alaac.server");
		if (base == null || base.length() == 0 || url == null
				|| !(url.regionMatches(true, 0, "http://", 0, 7) || url.regionMatches(true, 0, "https://", 0, 8))) {
			return url;
		}
		int hostStart = url.indexOf("://") + 3;
		int pathStart = hostStart;
		while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
			pathStart++;
		}
		if (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		String rest = url.substring(pathStart);
		return base + (rest.startsWith("/") ? rest : "/" + rest);
	}
}
