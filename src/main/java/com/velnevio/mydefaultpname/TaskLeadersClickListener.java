/*
 * Handles a tap on the home footer's leaderboard icon by opening the scavenger hunt leaderboard
 * through the navigator.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Home footer icon: the scavenger hunt leaderboard.
 */
final class TaskLeadersClickListener implements View.OnClickListener {

	final HomeActivity activity;

	TaskLeadersClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Navigator.openTaskLeaderboard(activity);
	}
}
