/*
 * Click handler that opens Navigator.openBrowseByConfig. That call decides, from the
 * configuration, which people list is shown.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the people list the event offers.
 */
final class PeopleListClickListener implements View.OnClickListener {

	final PeopleListMenuItem menuItem;

	PeopleListClickListener(PeopleListMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openBrowseByConfig(v.getContext());
	}
}
