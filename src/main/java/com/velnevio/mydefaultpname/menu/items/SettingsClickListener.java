/*
 * On each tap, opens the settings screen through the navigator. It is started from the clicked
 * view's context and gets 0 as its second argument.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the event settings.
 */
final class SettingsClickListener implements View.OnClickListener {

	final SettingsMenuItem menuItem;

	SettingsClickListener(SettingsMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openSettings(v.getContext(), 0);
	}
}
