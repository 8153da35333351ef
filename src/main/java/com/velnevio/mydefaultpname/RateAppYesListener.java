package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

/**
 * "Yes" in the rate-the-app dialog: opens the app's store page.
 */
final class RateAppYesListener implements DialogInterface.OnClickListener {

	final HomeActivity activity;

	RateAppYesListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.rateApp(null);
	}
}
