/*
 * Shows a long toast with the "internet not ready" string, using the service as context.
 */
package com.velnevio.mydefaultpname.service;

import android.widget.Toast;

import com.velnevio.alaac2016.R;

final class SyncNotReadyRunnable implements Runnable {

	final ManualSyncService s;

	SyncNotReadyRunnable(ManualSyncService s) {
		this.s = s;
	}

	@Override
	public final void run() {
		Toast.makeText(s, s.getString(R.string.internet_not_ready), Toast.LENGTH_LONG).show();
	}
}
