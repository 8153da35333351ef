/*
 * Handles a tap on the home footer's poster icon by passing the tapped view to the home screen's
 * poster download.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

/**
 * Home footer icon: downloads all posters.
 */
final class DownloadPostersClickListener implements View.OnClickListener {

	final HomeActivity activity;

	DownloadPostersClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.downloadAllPosters(v);
	}
}
