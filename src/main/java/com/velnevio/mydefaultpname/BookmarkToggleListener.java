/*
 * Flips a presentation's bookmark for the menu and queues the change for server sync. It reads and
 * writes state on the owning PresentationDisplayActivity, which must already have its DAO and
 * presentation set.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.menu.BookmarkMenuListener;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;

final class BookmarkToggleListener implements BookmarkMenuListener {
	
	final PresentationDisplayActivity activity;
		
	BookmarkToggleListener(PresentationDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void toggleBookmark() {
		// Reloads the row first so the toggle flips the stored state, not a stale in-memory copy.
		activity.presentationDao.refresh(activity.presentation);
		activity.presentation.toggleBookmark();
		activity.presentationDao.update(activity.presentation);
		
		// A SyncManager is opened per toggle and closed right after the record is queued.
		SyncManager sm = new SyncManager(activity.getApplicationContext(), activity.getConference());
		SyncData sync = new SyncData();
		sync.setDataId(activity.presentation.getId());
		sync.setDataType("PresentationData");
		sync.setPostData(activity.presentation.getSyncPostData());
		sm.addSyncData(sync);
		sm.close();
	}

	@Override
	public final boolean isBookmarked() {
		return activity.presentation.isBookmarked();
	}
}
