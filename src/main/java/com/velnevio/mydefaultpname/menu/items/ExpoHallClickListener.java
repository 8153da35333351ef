package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Shows the expo hall: code 60 to the expo screen, or else opens it.
 */
final class ExpoHallClickListener implements View.OnClickListener {

	final ExpoHallMenuItem menuItem;

	ExpoHallClickListener(ExpoHallMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		if (menuItem.menuTracker != null) {
			menuItem.menuTracker.onMenuAction("60");
		} else {
			Navigator.openExhibitorMap(v.getContext());
		}
	}
}
