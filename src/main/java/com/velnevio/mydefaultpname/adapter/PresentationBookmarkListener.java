package com.velnevio.mydefaultpname.adapter;

import android.view.View;

import com.velnevio.mydefaultpname.presentations.Presentation;

/**
 * Toggles the bookmark of a presentation row, stores it and queues it for the server.
 */
final class PresentationBookmarkListener implements View.OnClickListener {

	final PresentationAdapter adapter;
	final Presentation presentation;

	PresentationBookmarkListener(PresentationAdapter adapter, Presentation presentation) {
		this.adapter = adapter;
		this.presentation = presentation;
	}

	@Override
	public void onClick(View v) {
		adapter.presentationIndex.toggleBookmark(presentation).start();

		adapter.notifyDataSetChanged();
	}
}
