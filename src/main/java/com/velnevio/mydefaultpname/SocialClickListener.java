/*
 * Handles a tap on the home footer's social icon by passing the tapped view to the home screen.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

/**
 * Home footer icon: the social menu.
 */
final class SocialClickListener implements View.OnClickListener {

	final HomeActivity activity;

	SocialClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.gotoSocial(v);
	}
}
