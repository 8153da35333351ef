/*
 * On each tap, opens the sponsor booth search through the navigator. The screen is started from
 * the clicked view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the sponsors.
 */
final class SponsorsClickListener implements View.OnClickListener {

	final SponsorsMenuItem menuItem;

	SponsorsClickListener(SponsorsMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openBoothSponsorSearch(v.getContext());
	}
}
