package com.velnevio.mydefaultpname.tiles;

import android.view.View;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;

/**
 * What tapping a tile does.
 */
public interface HomeWidgetOptions {

	View.OnClickListener createClickListener(HomeScreenWidget widget);
}
