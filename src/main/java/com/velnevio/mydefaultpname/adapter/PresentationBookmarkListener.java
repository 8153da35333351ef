package com.velnevio.mydefaultpname.adapter;

import android.view.View;

import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;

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
		presentation.toggleBookmark();
		adapter.presentationIndex.update(presentation);

		SyncManager syncManager = new SyncManager(v.getContext().getApplicationContext(), adapter.conference);
		SyncData syncData = new SyncData();
		syncData.setDataId(presentation.getId());
		syncData.setDataType("PresentationData");
		syncData.setPostData(presentation.getSyncPostData());
		syncManager.addSyncData(syncData);
		syncManager.start();

		adapter.notifyDataSetChanged();
	}
}
