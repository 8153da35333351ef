package com.velnevio.mydefaultpname;

import android.view.View;

/**
 * Home footer icon: updates the event data.
 */
final class DataSyncClickListener implements View.OnClickListener {

	final HomeActivity activity;

	DataSyncClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.synchData(v);
	}
}
