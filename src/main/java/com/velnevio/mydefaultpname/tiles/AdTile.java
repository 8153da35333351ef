package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;

/**
 * Ad tile ("adView" widgets): shown like an image tile; the listener is told of each
 * showing of the ad (the ad impressions).
 */
public final class AdTile extends HomeTile {

	public AdTile(HomeScreenGrid grid, final HomeScreenWidget widget, Conference conference, int columnCount,
			HomeWidgetOptions callbacks, final TileAction listener) {
		super(grid, widget, conference, columnCount, callbacks);
		final TileViewFactory imageFactory = new ImageTileFactory(this);
		setViewFactory(new TileViewFactory() {
			@Override
			public View createView(Context context) {
				View view = imageFactory.createView(context);
				if (listener != null) {
					listener.onWidgetLoaded(widget);
				}
				return view;
			}
		});
	}
}
