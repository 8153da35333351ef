package com.velnevio.mydefaultpname.activities.base;

import android.view.View;

/** The skip screen's right button opens the login form. */
final class RightButtonClickListener implements View.OnClickListener {

	final SkipRegistration screen;

	RightButtonClickListener(SkipRegistration screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.openLogin();
	}
}
