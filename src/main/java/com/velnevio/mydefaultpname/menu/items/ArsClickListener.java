/*
 * Click handler that passes the audience response URL from the held conference's configuration to
 * Navigator.openUrlOrWebview.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the audience response system.
 */
final class ArsClickListener implements View.OnClickListener {

	final ArsMenuItem menuItem;

	ArsClickListener(ArsMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openUrlOrWebview(v.getContext(), menuItem.conference.getConfig().getArsUrl());
	}
}
