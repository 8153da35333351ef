/*
 * Click handler that opens the store listing for the running app. It passes the context's own
 * package name, so the listing always matches the installed build.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the app's store listing.
 */
final class RateAppClickListener implements View.OnClickListener {

	final RateAppMenuItem menuItem;

	RateAppClickListener(RateAppMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openAppStoreListing(v.getContext(), v.getContext().getPackageName());
	}
}
