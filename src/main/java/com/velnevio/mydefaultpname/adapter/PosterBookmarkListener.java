/*
 * The poster is saved locally before its sync entry is queued, and the list redraws only after
 * SyncManager.start has returned.
 */
package com.velnevio.mydefaultpname.adapter;

import android.view.View;

import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Toggles the bookmark of a poster row, stores it and queues it for the server.
 */
final class PosterBookmarkListener implements View.OnClickListener {

	final PosterAdapter adapter;
	final PosterData poster;

	PosterBookmarkListener(PosterAdapter adapter, PosterData poster) {
		this.adapter = adapter;
		this.poster = poster;
	}

	@Override
	public void onClick(View v) {
		// The new state is the negation of isTrue(getBookmarked()), so any value isTrue rejects
		// counts as not bookmarked and the tap turns the bookmark on.
		poster.toggleBookmark(adapter.conference.getAccount(), !StringUtils.isTrue(poster.getBookmarked()));
		adapter.posterSet.save(poster);

		// A new SyncManager is built on every tap, from the application context rather than the
		// view's context.
		SyncManager syncManager = new SyncManager(v.getContext().getApplicationContext(), adapter.conference);
		SyncData syncData = new SyncData();
		syncData.setDataId(poster.getPosterID());
		syncData.setDataType("PosterData");
		// The payload is built after the toggle, so it carries the new bookmark state.
		syncData.setPostData(poster.getSyncPostData(adapter.conference.getAccount()));
		syncManager.addSyncData(syncData);
		syncManager.start();

		adapter.notifyDataSetChanged();
	}
}
