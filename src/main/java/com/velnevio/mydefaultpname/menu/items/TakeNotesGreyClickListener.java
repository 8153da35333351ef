package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the notes of the booth or presentation.
 */
final class TakeNotesGreyClickListener implements View.OnClickListener {

	final TakeNotesGreyMenuItem menuItem;

	TakeNotesGreyClickListener(TakeNotesGreyMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		if (menuItem.booth != null) {
			Navigator.openExhibitorNoteTaking(v.getContext(), menuItem.booth);
		} else {
			// presentation notes are taken on the slides
			Navigator.openPresentationSlides(v.getContext(), menuItem.presentation, menuItem.conference, false);
		}
	}
}
