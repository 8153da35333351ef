/*
 * A click handler that passes the booth it was built with to Navigator, using the task screen as
 * the starting activity.
 */
package com.velnevio.mydefaultpname.tasks;

import android.view.View;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the exhibitor the task belongs to.
 */
final class BoothIconClickListener implements View.OnClickListener {

	private final TaskDisplayActivity activity;
	private final BoothData booth;

	BoothIconClickListener(TaskDisplayActivity activity, BoothData booth) {
		this.activity = activity;
		this.booth = booth;
	}

	@Override
	public void onClick(View v) {
		// The booth is fixed at construction, so every click on this listener opens the same
		// exhibitor.
		Navigator.openBooth(activity, booth);
	}
}
