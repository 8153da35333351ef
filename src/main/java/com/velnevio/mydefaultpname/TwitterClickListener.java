package com.velnevio.mydefaultpname;

import android.view.View;

/**
 * Home footer icon: the event's Twitter page.
 */
final class TwitterClickListener implements View.OnClickListener {

	final HomeActivity activity;

	TwitterClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.gotoTwitter(v);
	}
}
