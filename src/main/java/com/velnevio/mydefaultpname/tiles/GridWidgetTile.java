/*
 * A home-screen widget tile whose view is built by GridTileViewFactory, which reads this tile's
 * image loader, display options and callbacks.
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

public final class GridWidgetTile extends HomeWidgetTile {
	ImageLoader imageLoader = ImageLoaderFactory.create(0);
	/**
	 * Images are loaded with the EXACTLY scale type.
	 */
	DisplayOptions displayOptions = new DisplayOptionsBuilder()
			.imageScaleType(ImageScaleType.EXACTLY).build();

	private TileViewFactory factory = new GridTileViewFactory(this);

	public GridWidgetTile(HomeScreenGrid grid, HomeScreenWidget widget,
			Conference conference, int cellWidth, HomeWidgetOptions widgetOptions) {
		super(grid, widget, conference, cellWidth, widgetOptions);
		// The factory field gets its value only after the superclass constructor returns, so it is
		// registered here, after super.
		setViewFactory(this.factory);
	}

}
