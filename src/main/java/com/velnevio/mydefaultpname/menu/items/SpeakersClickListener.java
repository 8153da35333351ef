/*
 * On each tap, opens the poster speakers browse screen through the navigator. The screen is
 * started from the clicked view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the poster speakers.
 */
final class SpeakersClickListener implements View.OnClickListener {

	final SpeakersMenuItem menuItem;

	SpeakersClickListener(SpeakersMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openBrowsePosterSpeakers(v.getContext());
	}
}
