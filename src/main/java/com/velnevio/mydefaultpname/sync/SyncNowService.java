package com.velnevio.mydefaultpname.sync;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Sends one upload at once (extra "syncable"; a queued row is deleted once sent, an unsent one waits for the next
 * sync) and toasts "successMessage" or "errorMessage" when the caller gave them.
 */
public class SyncNowService extends IntentService {

	public SyncNowService() {
		super("SyncNowService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		SyncData data = (SyncData) intent.getSerializableExtra("syncable");
		boolean sent = SyncManager.send(getApplicationContext(), data);
		final String message = intent.getStringExtra(sent ? "successMessage" : "errorMessage");
		if (message != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			});
		}
	}
}
