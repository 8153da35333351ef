package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the notes of the booth or presentation.
 */
class TakeNotesClickListener implements View.OnClickListener {

	final MenuItem menuItem;

	TakeNotesClickListener(MenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		// A set booth wins; otherwise the presentation and conference are passed on as they are.
		if (menuItem.booth != null) {
			Navigator.openExhibitorNoteTaking(v.getContext(), menuItem.booth);
		} else {
			// presentation notes are taken on the slides
			Navigator.openPresentationSlides(v.getContext(), menuItem.presentation, menuItem.conference, false);
		}
	}
}
