package com.velnevio.mydefaultpname.home;

/**
 * Widths of widgets in a tile grid.
 */
public final class WidgetSizing {

	private WidgetSizing() {
	}

	/** The columns a widget spans: its width, at most the whole row. */
	public static float getColumnSpan(HomeScreenWidget widget, int columnCount) {
		return Math.min(widget.getWidth(), columnCount);
	}
}
