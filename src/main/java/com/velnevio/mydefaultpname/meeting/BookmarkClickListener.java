package com.velnevio.mydefaultpname.meeting;

import android.view.View;

import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;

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
		presentation.toggleBookmark();
		adapter.presentationStore.update(presentation);

		SyncManager syncManager = new SyncManager(v.getContext().getApplicationContext(), adapter.conference);
		SyncData syncData = new SyncData();
		syncData.setDataId(presentation.getId());
		syncData.setDataType("PresentationData");
		syncData.setPostData(presentation.getSyncPostData());
		syncManager.addSyncData(syncData);
		syncManager.start();

		if (adapter.getContext() instanceof MyScheduleSearchActivity) {
			MyScheduleSearchActivity activity = (MyScheduleSearchActivity) adapter.getContext();
			activity.runSearch(activity.searchText);
		}
	}
}
