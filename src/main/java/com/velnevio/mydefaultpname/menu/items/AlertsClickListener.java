/*
 * Click handler that opens the message search screen through the Navigator, using the tapped
 * view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the alerts (messages) list.
 */
final class AlertsClickListener implements View.OnClickListener {

	final AlertsMenuItem menuItem;

	AlertsClickListener(AlertsMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openMessageSearch(v.getContext());
	}
}
