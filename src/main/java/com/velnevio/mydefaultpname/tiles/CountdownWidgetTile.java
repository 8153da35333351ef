/*
 * Builds a countdown tile by handing itself to CountdownTileViewFactory, which creates the view.
 * It holds its own image loader and exact-scale display options in package-private fields, which
 * other classes in this package can reach.
 */
package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Tile counting down to the widget's start time ("countDown" widgets).
 */
public final class CountdownWidgetTile extends HomeWidgetTile {
	ImageLoader imageLoader = ImageLoaderFactory.create(0);
	DisplayOptions displayOptions = new DisplayOptionsBuilder().imageScaleType(ImageScaleType.EXACTLY).build();

	public CountdownWidgetTile(HomeScreenGrid grid, HomeScreenWidget widget, Conference conference, int columnCount, HomeWidgetOptions callbacks) {
		super(grid, widget, conference, columnCount, callbacks);
		// The factory gets the finished tile, so it reaches the widget, grid and these fields
		// through it.
		setViewFactory(new CountdownTileViewFactory(this));
	}
}
