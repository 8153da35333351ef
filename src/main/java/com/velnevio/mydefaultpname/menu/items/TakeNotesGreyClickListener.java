package com.velnevio.mydefaultpname.menu.items;

/**
 * Opens the notes of the booth or presentation (the grey icon).
 */
final class TakeNotesGreyClickListener extends TakeNotesClickListener {

	TakeNotesGreyClickListener(TakeNotesGreyMenuItem menuItem) {
		super(menuItem);
	}
}
