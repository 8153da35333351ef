/*
 * Sends form posts to the server and reports the result as a boolean. The map overload builds the
 * form body and hands it to the string overload, which resolves the address through ServerUrls,
 * writes UTF-8 bytes and reads the status code.
 */
package com.velnevio.mydefaultpname.utils;

import com.velnevio.mydefaultpname.network.ServerUrls;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** POSTs forms to the server (through ServerUrls); true when the server accepted them (2xx). */
public final class HttpPoster {

	private HttpPoster() {
	}

	/** Posts the fields form-encoded. */
	public static boolean post(String url, Map<String, String> fields) {
		StringBuilder body = new StringBuilder();
		try {
			for (Map.Entry<String, String> field : fields.entrySet()) {
				// The '&' goes in only once the body holds a pair, so {a=1, b=x y} gives
				// "a=1&b=x+y". Pairs follow the map's iteration order.
				body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			return false;
		}
		return post(url, body.toString());
	}

	/** Posts a body already in form shape ("name=value&..."). */
	public static boolean post(String url, String body) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(ServerUrls.resolve(url)).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			int code = connection.getResponseCode();
			// HttpURLConnection throws IOException here for 4xx and 5xx replies, so those codes
			// also end in false through the catch.
			connection.getInputStream().close();
			return code >= 200 && code < 300;
		} catch (IOException e) {
			return false;
		}
	}
}
