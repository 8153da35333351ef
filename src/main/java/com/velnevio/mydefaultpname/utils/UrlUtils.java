package com.velnevio.mydefaultpname.utils;

import java.util.Locale;

/**
 * Tests and parts of link addresses.
 */
public final class UrlUtils {

	private UrlUtils() {
	}

	/** An http or https address. */
	public static boolean isWebUrl(String url) {
		if (url == null) {
			return false;
		}
		String lower = url.trim().toLowerCase(Locale.US);
		return lower.startsWith("http://") || lower.startsWith("https://");
	}

	/** The address names a PDF file. */
	public static boolean isPdfUrl(String url) {
		return url != null && getFileName(url).toLowerCase(Locale.US).endsWith(".pdf");
	}

	/** The last part of the address path, without query or fragment. */
	public static String getFileName(String url) {
		String path = url.trim();
		int end = path.length();
		if (path.indexOf('?') >= 0) {
			end = path.indexOf('?');
		}
		if (path.indexOf('#') >= 0 && path.indexOf('#') < end) {
			end = path.indexOf('#');
		}
		path = path.substring(0, end);
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/**
	 * Links the in-app web view can't show: PDFs and addresses with another scheme
	 * (mailto:, tel:, market: ...). They go to the system instead.
	 */
	public static boolean opensExternally(String url) {
		if (url == null) {
			return false;
		}
		String lower = url.trim().toLowerCase(Locale.US);
		boolean otherScheme = lower.matches("^[a-z][a-z0-9+.-]*:.*") && !isWebUrl(lower);
		return otherScheme || isPdfUrl(url);
	}
}
