/*
 * Handles a tap on the home footer's sponsor icon by passing the tapped view to the home screen.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

/**
 * Home footer icon: the sponsors.
 */
final class SponsorsClickListener implements View.OnClickListener {

	final HomeActivity activity;

	SponsorsClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.gotoSponsors(v);
	}
}
