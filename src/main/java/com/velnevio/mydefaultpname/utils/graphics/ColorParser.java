package com.velnevio.mydefaultpname.utils.graphics;

import android.graphics.Color;

import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Reads the colours of the home-screen JSON. They are written RGBA, alpha last:
 * "#RRGGBBAA" or "#RRGGBB" (opaque), or "r,g,b,a" (alpha 0-1) as in "rgba(r,g,b,a)".
 * A missing or unreadable colour is transparent.
 */
public final class ColorParser {

	private ColorParser() {
	}

	/** Returns the colour as an Android ARGB int. */
	public static int parseColor(String rgba) {
		if (StringUtils.isEmpty(rgba)) {
			return Color.TRANSPARENT;
		}
		String value = rgba.trim();
		try {
			if (value.indexOf(',') >= 0) {
				String[] parts = value.replaceAll("[^0-9.,]", "").split(",");
				int alpha = parts.length > 3 ? Math.round(Float.parseFloat(parts[3]) * 255) : 255;
				return Color.argb(alpha, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
			}
			if (value.startsWith("#")) {
				value = value.substring(1);
			}
			long rgb = Long.parseLong(value, 16);
			if (value.length() == 8) {
				return (int) ((rgb & 0xFF) << 24 | rgb >> 8);
			}
			if (value.length() == 6) {
				return (int) (0xFF000000L | rgb);
			}
		} catch (NumberFormatException e) {
			// falls through to transparent
		}
		return Color.TRANSPARENT;
	}
}
