/*
 * Handles a tap on the home footer's slides icon by passing the tapped view to the home screen's
 * slide download.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

/**
 * Home footer icon: downloads all presentation slides.
 */
final class DownloadSlidesClickListener implements View.OnClickListener {

	final HomeActivity activity;

	DownloadSlidesClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.downloadAllPresentations(v);
	}
}
