/*
 * On a tap, passes the menu item's shareable to the navigator, which opens it from the clicked
 * view's context. The shareable is read when the tap happens.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Shares the item of the screen.
 */
final class ShareClickListener implements View.OnClickListener {

	final ShareMenuItem menuItem;

	ShareClickListener(ShareMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openShareable(v.getContext(), menuItem.shareable);
	}
}
