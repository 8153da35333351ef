package com.velnevio.mydefaultpname.utils;

/**
 * Null-safe tests on the strings that come from the server and the database.
 * Flags arrive as text: "1"/"0" or "true"/"false".
 */
public final class StringUtils {

	private StringUtils() {
	}

	/** True when the text holds something other than whitespace. */
	public static boolean isNotEmpty(CharSequence text) {
		if (text == null) {
			return false;
		}
		// Whitespace alone counts as empty: " \t" gives false, " a " gives true.
		for (int i = 0; i < text.length(); i++) {
			if (!Character.isWhitespace(text.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	public static boolean isEmpty(CharSequence text) {
		return !isNotEmpty(text);
	}

	/** True for a set flag or value: anything but empty, "0" or "false". */
	public static boolean isTrue(String flag) {
		if (!isNotEmpty(flag)) {
			return false;
		}
		// Trimmed and compared ignoring case: " 0 " and "FALSE" are unset, while "2", "yes" and
		// "off" count as set.
		String value = flag.trim();
		return !"0".equals(value) && !"false".equalsIgnoreCase(value);
	}

	public static boolean isFalse(String flag) {
		return !isTrue(flag);
	}

	public static String defaultIfEmpty(String text, String defaultText) {
		return isNotEmpty(text) ? text : defaultText;
	}

	/** The first value when it is set, else the second (e.g. the shared profile value, else the account's own). */
	public static String firstNonEmpty(String first, String second) {
		// A blank first value falls through to the second, which is returned as is, even when it
		// is blank or null.
		return isNotEmpty(first) ? first : second;
	}
}
