package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Shows the leaderboard: code 74 to the task screen, or else opens it.
 */
final class LeaderboardClickListener implements View.OnClickListener {

	final LeaderboardMenuItem menuItem;

	LeaderboardClickListener(LeaderboardMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		if (menuItem.menuTracker != null) {
			menuItem.menuTracker.onMenuAction("74");
		} else {
			Navigator.openTaskLeaderboard(v.getContext());
		}
	}
}
