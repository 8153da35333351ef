package com.velnevio.mydefaultpname.activities.base;

import android.view.View;

/** The skip screen's left button continues as a guest. */
final class LeftButtonClickListener implements View.OnClickListener {

	final SkipRegistration screen;

	LeftButtonClickListener(SkipRegistration screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		// Starts the skip screen's login task. The clicked view is not used.
		screen.startLoginTask();
	}
}
