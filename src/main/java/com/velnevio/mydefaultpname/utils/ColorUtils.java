package com.velnevio.mydefaultpname.utils;

import com.velnevio.mydefaultpname.utils.graphics.ColorParser;

/**
 * Colours from the configuration with a fallback.
 */
public final class ColorUtils {

	private ColorUtils() {
	}

	/** The colour (see {@link ColorParser}), or the default when none is given. */
	public static int parseColor(String color, int defaultColor) {
		return StringUtils.isEmpty(color) ? defaultColor : ColorParser.parseColor(color);
	}
}
