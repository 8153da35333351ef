package com.velnevio.mydefaultpname;

import android.view.View;

/**
 * Home footer icon: rates the app in the store.
 */
final class RateAppClickListener implements View.OnClickListener {

	final HomeActivity activity;

	RateAppClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.rateApp(v);
	}
}
