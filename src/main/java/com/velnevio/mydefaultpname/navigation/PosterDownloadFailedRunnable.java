package com.velnevio.mydefaultpname.navigation;

import android.content.Context;

import com.velnevio.mydefaultpname.utils.DeviceUtils;

/**
 * Tells the user that the poster could not be downloaded.
 */
final class PosterDownloadFailedRunnable implements Runnable {

	final Context context;

	PosterDownloadFailedRunnable(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		// This only informs the user; nothing is retried here.
		DeviceUtils.showAlert(context, "Media File Error", "The poster could not be downloaded.  Please try again later.");
	}
}
