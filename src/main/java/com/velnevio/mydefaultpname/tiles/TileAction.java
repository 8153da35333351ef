package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;

/**
 * Told about each widget a tile wall shows (for the usage reports).
 */
public interface TileAction {

	void onWidgetLoaded(HomeScreenWidget widget);
}
