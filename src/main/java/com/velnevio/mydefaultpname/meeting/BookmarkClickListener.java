package com.velnevio.mydefaultpname.meeting;

import android.view.View;

import com.velnevio.mydefaultpname.presentations.Presentation;

/**
 * The star of a presentation row: toggles the bookmark, stores and queues it, and reloads
 * My Schedule (an unbookmarked presentation leaves it).
 */
final class BookmarkClickListener implements View.OnClickListener {

	final MeetingListAdapter adapter;
	final Presentation presentation;

	BookmarkClickListener(MeetingListAdapter adapter, Presentation presentation) {
		this.adapter = adapter;
		this.presentation = presentation;
	}

	@Override
	public void onClick(View v) {
		adapter.presentationStore.toggleBookmark(presentation).start();

		if (adapter.getContext() instanceof MyScheduleSearchActivity) {
			MyScheduleSearchActivity activity = (MyScheduleSearchActivity) adapter.getContext();
			activity.runSearch(activity.searchText);
		}
	}
}
