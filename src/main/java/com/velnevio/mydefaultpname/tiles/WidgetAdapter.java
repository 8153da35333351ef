package com.velnevio.mydefaultpname.tiles;

import android.support.v7.widget.GridLayoutManager;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;

import java.util.List;

/**
 * Column spans of the widgets in a recycler tile grid: each widget spans its width in columns.
 */
public final class WidgetAdapter extends GridLayoutManager.SpanSizeLookup {

	private final List<HomeScreenWidget> widgets;

	public WidgetAdapter(List<HomeScreenWidget> widgets) {
		this.widgets = widgets;
	}

	@Override
	public int getSpanSize(int position) {
		return Math.max(1, Math.round(widgets.get(position).getWidth()));
	}
}
