/*
 * Click handler that opens the presentation search with the arguments 5 and false, from the tapped
 * view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the presentations happening now.
 */
final class HappeningNowClickListener implements View.OnClickListener {

	final HappeningNowMenuItem menuItem;

	HappeningNowClickListener(HappeningNowMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openPresentationSearch(v.getContext(), 5, false);
	}
}
