/*
 * Click handler that opens the event information screen through Navigator.openEventInfo, using the
 * context of the tapped view.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the event information pages.
 */
final class MoreInfoClickListener implements View.OnClickListener {

	final MoreInfoMenuItem menuItem;

	MoreInfoClickListener(MoreInfoMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openEventInfo(v.getContext());
	}
}
