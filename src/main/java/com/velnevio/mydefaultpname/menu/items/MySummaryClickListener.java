/*
 * Click handler that opens the user's personal summary through Navigator.openPersonalSummary,
 * using the tapped view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the user's summary.
 */
final class MySummaryClickListener implements View.OnClickListener {

	final MySummaryMenuItem menuItem;

	MySummaryClickListener(MySummaryMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openPersonalSummary(v.getContext());
	}
}
