package com.velnevio.mydefaultpname.tiles;

import android.view.View;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.listeners.GuardedClickListener;

/**
 * Lets a tap on a tile through only if the account's access level is among the widget's
 * access levels (when it has any); otherwise shows the widget's access message.
 */
public final class TileAccessController implements HomeWidgetOptions {

	private final String accessLevel;
	private final TileFactory tileFactory;

	public TileAccessController(String accessLevel, TileFactory tileFactory) {
		this.accessLevel = accessLevel;
		this.tileFactory = tileFactory;
	}

	@Override
	public View.OnClickListener createClickListener(HomeScreenWidget widget) {
		return new GuardedClickListener(accessLevel, widget.getAccessLevel(), widget.getAccessLevelErrMsg(),
				tileFactory.createClickListener(widget));
	}
}
