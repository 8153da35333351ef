/*
 * Click handler that opens the speaker bios for the held presentation. Only the presentation's id
 * is passed to the Navigator.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the bios of the presentation's authors.
 */
final class AuthorsClickListener implements View.OnClickListener {

	final AuthorsMenuItem menuItem;

	AuthorsClickListener(AuthorsMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openPresentationSpeakerBios(v.getContext(), menuItem.presentation.getId());
	}
}
