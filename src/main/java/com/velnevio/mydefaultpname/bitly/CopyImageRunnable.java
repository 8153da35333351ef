package com.velnevio.mydefaultpname.bitly;

import java.io.IOException;

/** Copies the shared image to the photo roll off the UI thread, then reports the result. */
final class CopyImageRunnable implements Runnable {

	final PhotoRollClickListener listener;

	CopyImageRunnable(PhotoRollClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			ShareableActivity.copyToPhotoRoll(listener.activity, listener.activity.shareable.getShareFile());
			listener.activity.runOnUiThread(new ImageSavedRunnable(this));
		} catch (IOException e) {
			listener.activity.runOnUiThread(new CopyImageErrorRunnable(this));
		}
	}
}
