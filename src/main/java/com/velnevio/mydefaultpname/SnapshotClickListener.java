/*
 * Handles a tap on the home footer's summary icon by opening the personal summary through the
 * navigator.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Home footer icon: the personal summary.
 */
final class SnapshotClickListener implements View.OnClickListener {

	final HomeActivity activity;

	SnapshotClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Navigator.openPersonalSummary(activity);
	}
}
