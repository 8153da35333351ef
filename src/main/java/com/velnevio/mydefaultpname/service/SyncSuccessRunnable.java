/*
 * Shows a long toast with the sync success string, using the service as context.
 */
package com.velnevio.mydefaultpname.service;

import android.widget.Toast;

import com.velnevio.alaac2016.R;

final class SyncSuccessRunnable implements Runnable {
	final ManualSyncService s;

	SyncSuccessRunnable(ManualSyncService s) {
		this.s = s;
	}

	@Override
	public final void run() {
		Toast.makeText(s, s.getString(R.string.sync_success), Toast.LENGTH_LONG).show();
	}
}
