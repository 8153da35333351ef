// Stands in for the conference maker's server (not reachable here): see StubServer.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A small JSON reader and writer: objects are LinkedHashMaps, arrays Lists, numbers Doubles or Longs. */
public final class Json {

	/**
	 * Json parses text by moving the shared cursor i through value, string, next and space, and
	 * fails with an IllegalArgumentException that names that position, including when anything
	 * other than whitespace follows the first value. Whole-number literals such as -12 become
	 * Longs and other numbers such as 1.5 become Doubles. write emits compact JSON, escaping
	 * quotes, backslashes and control characters.
	 */
	private final String s;
	private int i;

	private Json(String s) {
		this.s = s;
	}

	public static Object parse(String text) {
		Json json = new Json(text);
		Object value = json.value();
		json.space();
		if (json.i < text.length()) {
			throw json.fail();
		}
		return value;
	}

	private IllegalArgumentException fail() {
		return new IllegalArgumentException("bad JSON at " + i);
	}

	private void space() {
		while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
			i++;
		}
	}

	private boolean next(char c) {
		space();
		if (i < s.length() && s.charAt(i) == c) {
			i++;
			return true;
		}
		return false;
	}

	private Object value() {
		space();
		if (i >= s.length()) {
			throw fail();
		}
		char c = s.charAt(i);
		if (next('{')) {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			if (!next('}')) {
				do {
					space();
					String key = string();
					if (!next(':')) {
						throw fail();
					}
					map.put(key, value());
				} while (next(','));
				if (!next('}')) {
					throw fail();
				}
			}
			return map;
		} else if (next('[')) {
			List<Object> list = new ArrayList<Object>();
			if (!next(']')) {
				do {
					list.add(value());
				} while (next(','));
				if (!next(']')) {
					throw fail();
				}
			}
			return list;
		} else if (c == '"') {
			return string();
		}
		for (String word : new String[] {"true", "false", "null"}) {
			if (s.startsWith(word, i)) {
				i += word.length();
				return "null".equals(word) ? null : Boolean.valueOf(word);
			}
		}
		int start = i;
		while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
			i++;
		}
		String num = s.substring(start, i);
		try {
			return num.matches("-?\\d+") ? (Object) Long.valueOf(num) : (Object) Double.valueOf(num);
		} catch (NumberFormatException e) {
			throw fail();
		}
	}

	private String string() {
		if (i >= s.length() || s.charAt(i) != '"') {
			throw fail();
		}
		StringBuilder out = new StringBuilder();
		for (i++; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"') {
				i++;
				return out.toString();
			} else if (c == '\\') {
				c = s.charAt(++i);
				int k = "\"\\/bfnrt".indexOf(c);
				if (c == 'u') {
					out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
					i += 4;
				} else if (k >= 0) {
					out.append("\"\\/\b\f\n\r\t".charAt(k));
				} else {
					throw fail();
				}
			} else {
				out.append(c);
			}
		}
		throw fail();
	}

	public static String write(Object value) {
		StringBuilder out = new StringBuilder();
		write(value, out);
		return out.toString();
	}

	private static void write(Object value, StringBuilder out) {
		if (value instanceof Map) {
			out.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				out.append(sep);
				write(String.valueOf(e.getKey()), out);
				out.append(':');
				write(e.getValue(), out);
				sep = ",";
			}
			out.append('}');
		} else if (value instanceof List) {
			out.append('[');
			String sep = "";
			for (Object item : (List<?>) value) {
				out.append(sep);
				write(item, out);
				sep = ",";
			}
			out.append(']');
		} else if (value instanceof String) {
			out.append('"');
			for (char c : ((String) value).toCharArray()) {
				if (c == '"' || c == '\\') {
					out.append('\\').append(c);
				} else if (c < 0x20) {
					out.append(String.format("\\u%04x", (int) c));
				} else {
					out.append(c);
				}
			}
			out.append('"');
		} else {
			out.append(value); // numbers, booleans, null
		}
	}
}
