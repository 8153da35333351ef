package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.images.FileCache;

/** Cancelling the progress dialog stops the downloads and leaves the screen. */
final class ProgressCancelListener implements DialogInterface.OnCancelListener {

	final ImageDownloaderActivity activity;

	ProgressCancelListener(ImageDownloaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		FileCache.cancelAll();
		activity.finish();
	}
}
