/*
 * Handles a tap on the search icon by opening the search screen through Navigator.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the search over all content.
 */
final class UniversalSearchClickListener implements View.OnClickListener {

	final UniversalSearchMenuItem menuItem;

	UniversalSearchClickListener(UniversalSearchMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		// Unlike the task and expo icons, there is no menuTracker check, so this opens on every
		// tap.
		Navigator.openUniversalSearch(v.getContext());
	}
}
