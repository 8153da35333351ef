package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the exhibitor map.
 */
final class LocateBoothClickListener implements View.OnClickListener {

	final LocateBoothMenuItem menuItem;

	LocateBoothClickListener(LocateBoothMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openExhibitorMap(v.getContext());
	}
}
