package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Shows exhibitor categories: code 58 to the expo screen, or else opens it.
 */
final class ExhibitorCategoriesClickListener implements View.OnClickListener {

	final ExhibitorCategoriesMenuItem menuItem;

	ExhibitorCategoriesClickListener(ExhibitorCategoriesMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		if (menuItem.menuTracker != null) {
			menuItem.menuTracker.onMenuAction("58");
		} else {
			Navigator.openExhibitorMap(v.getContext());
		}
	}
}
