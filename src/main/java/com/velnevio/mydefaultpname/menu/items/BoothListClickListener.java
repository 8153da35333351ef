package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Shows the booth list: code 62 to the expo screen, or else opens it.
 */
final class BoothListClickListener implements View.OnClickListener {

	final BoothListMenuItem menuItem;

	BoothListClickListener(BoothListMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		if (menuItem.menuTracker != null) {
			menuItem.menuTracker.onMenuAction("62");
		} else {
			Navigator.openExhibitorMap(v.getContext());
		}
	}
}
