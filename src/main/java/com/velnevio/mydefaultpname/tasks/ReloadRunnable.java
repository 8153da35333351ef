package com.velnevio.mydefaultpname.tasks;

/**
 * Lists the downloaded leaderboard and ends the pull-to-refresh.
 */
final class ReloadRunnable implements Runnable {

	private final TaskSearchActivity activity;

	ReloadRunnable(TaskSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runSearch(activity.searchText);
		activity.swipeRefresh.setRefreshing(false);
	}
}
