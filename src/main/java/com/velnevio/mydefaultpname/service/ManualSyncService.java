/*
 * On the IntentService worker thread it checks the network, sends the loaded event's pending
 * uploads through SyncManager and posts a toast runnable to the main thread; being offline and a
 * partial send both show the not-ready message.
 */
package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.NetworkUtils;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.PrefsUtils;

/**
 * Sends the open event's queued uploads now (menu "sync notes"), then toasts whether all went out.
 */
public class ManualSyncService extends IntentService {

	public ManualSyncService() {
		super("ManualSyncService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Toasts are posted through the main looper rather than shown from this worker thread.
		Handler handler = new Handler(Looper.getMainLooper());
		if (!NetworkUtils.isOnline(this)) {
			handler.post(new SyncNotReadyRunnable(this));
			return;
		}
		SyncManager syncManager = new SyncManager(this, Conference.getConference(PrefsUtils.getString("loadedEventID")));
		boolean allSent = syncManager.sendPending();
		syncManager.close();
		handler.post(allSent ? new SyncSuccessRunnable(this) : new SyncNotReadyRunnable(this));
	}
}
