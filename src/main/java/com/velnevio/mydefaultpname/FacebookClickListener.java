package com.velnevio.mydefaultpname;

import android.view.View;

/**
 * Home footer icon: the event's Facebook page.
 */
final class FacebookClickListener implements View.OnClickListener {

	final HomeActivity activity;

	FacebookClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.gotoFacebook(v);
	}
}
