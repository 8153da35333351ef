package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

/**
 * Shows the booth on the exhibitor map, as Locate Booth does.
 */
final class FindBoothClickListener implements View.OnClickListener {

	final FindBoothMenuItem menuItem;

	FindBoothClickListener(FindBoothMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		LocateBoothClickListener.locate(v, menuItem.booth);
	}
}
