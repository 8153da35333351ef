package com.velnevio.mydefaultpname.menu;

import android.view.View;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.tiles.TileAction;

/**
 * Runs the click of a home screen menu icon and reports the tap to the home screen's tile action.
 */
public final class SecondaryMenuClickListener implements View.OnClickListener {

	private final SecondaryMenuButton button;
	private final TileAction tileAction;
	private final View.OnClickListener listener;

	public SecondaryMenuClickListener(SecondaryMenuButton button, TileAction tileAction,
			View.OnClickListener listener) {
		this.button = button;
		this.tileAction = tileAction;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onClick(v);
		}
		// the tap is reported like a home screen widget with the button's action
		HomeScreenWidget widget = new HomeScreenWidget();
		widget.setAction(button.getAction());
		tileAction.onWidgetLoaded(widget);
	}
}
