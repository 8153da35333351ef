/*
 * Click handler that passes the FAQ address from the held conference's configuration to
 * Navigator.openUrlOrWebview. The address is read on every tap.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the event's help (FAQ) page.
 */
final class HelpClickListener implements View.OnClickListener {

	final HelpMenuItem menuItem;

	HelpClickListener(HelpMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openUrlOrWebview(v.getContext(), menuItem.conference.getConfig().getFaq());
	}
}
