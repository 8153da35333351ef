/*
 * Shows an image tile by building its view through ImageTileFactory. The class is not final, and
 * AdTile extends it, wrapping the same factory. The loader and exact-scale options sit in
 * package-private fields.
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
 * Tile showing an image with an optional caption ("imageView" widgets).
 */
public class HomeTile extends HomeWidgetTile {
	ImageLoader imageLoader = ImageLoaderFactory.create(0);
	DisplayOptions imageOptions = new DisplayOptionsBuilder().imageScaleType(ImageScaleType.EXACTLY).build();

	public HomeTile(HomeScreenGrid grid, HomeScreenWidget widget, Conference conference, int columnCount, HomeWidgetOptions callbacks) {
		super(grid, widget, conference, columnCount, callbacks);
		// Subclasses can replace this factory afterwards through setViewFactory, as AdTile does.
		setViewFactory(new ImageTileFactory(this));
	}
}
