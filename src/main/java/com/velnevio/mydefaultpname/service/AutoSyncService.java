package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Intent;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.sync.SyncManager;

/**
 * Sends the event's queued uploads in the background (extra "conference"), unless the user chose to sync by hand
 * (setting manual sync: then ManualSyncService does it).
 */
public class AutoSyncService extends IntentService {

	public AutoSyncService() {
		super("AutoSyncService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Conference conference = (Conference) intent.getSerializableExtra("conference");
		if (conference == null || conference.getAccount() == null || conference.getAccount().isManualSyncPref()) {
			return;
		}
		SyncManager syncManager = new SyncManager(this, conference);
		syncManager.sendPending();
		syncManager.close();
	}
}
