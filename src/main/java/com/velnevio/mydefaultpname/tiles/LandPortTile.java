/*
 * Hands itself to LandPortTileFactory to create its view. Besides the widget data kept by its
 * superclass, it only holds an image loader and display options that scale images exactly, in
 * package-private fields the factory can reach from within this package.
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
 * Tile with an image for each orientation ("heroImage" widgets), possibly filling the screen.
 */
public final class LandPortTile extends HomeWidgetTile {
	ImageLoader imageLoader = ImageLoaderFactory.create(0);
	DisplayOptions displayOptions = new DisplayOptionsBuilder().imageScaleType(ImageScaleType.EXACTLY).build();

	public LandPortTile(HomeScreenGrid grid, HomeScreenWidget widget, Conference conference, int columnCount, HomeWidgetOptions callbacks) {
		super(grid, widget, conference, columnCount, callbacks);
		setViewFactory(new LandPortTileFactory(this));
	}
}
