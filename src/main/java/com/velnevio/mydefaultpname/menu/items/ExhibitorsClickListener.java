package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Shows exhibitors: code 56 to the expo screen, or else opens it.
 */
final class ExhibitorsClickListener implements View.OnClickListener {

	final ExhibitorsMenuItem menuItem;

	ExhibitorsClickListener(ExhibitorsMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		if (menuItem.menuTracker != null) {
			menuItem.menuTracker.onMenuAction("56");
		} else {
			Navigator.openExhibitorMap(v.getContext());
		}
	}
}
