package com.velnevio.mydefaultpname;

import android.app.Activity;
import android.widget.Toast;

/**
 * Tells the user that the event information is still being downloaded.
 */
final class DownloadPendingRunnable implements Runnable {

	final Activity activity;

	DownloadPendingRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
	}
}
