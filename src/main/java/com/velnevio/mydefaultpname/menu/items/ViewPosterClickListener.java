/*
 * Passes the menu item's poster to the navigator's open-with-download call on each tap. The poster
 * is started from the clicked view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the poster, downloading it first if needed.
 */
final class ViewPosterClickListener implements View.OnClickListener {

	final ViewPosterMenuItem menuItem;

	ViewPosterClickListener(ViewPosterMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openPosterWithDownload(v.getContext(), menuItem.poster);
	}
}
