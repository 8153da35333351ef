package com.velnevio.mydefaultpname.booths.ui;

/** Shows the booth's saved notes again (on the UI thread) */
final class NotesRefreshRunnable implements Runnable {

	final ExhibitorDisplayFrag fragment;

	NotesRefreshRunnable(ExhibitorDisplayFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.refreshNotes();
	}
}
