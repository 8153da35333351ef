package com.velnevio.mydefaultpname.meeting;

/**
 * A Runnable that reloads the schedule results of a {@link MyScheduleSearchActivity} and ends its refresh.
 */
final class MyScheduleRefresher implements Runnable {
	final MyScheduleSearchActivity activity;

	/**
	 * Constructor requires the {@link MyScheduleSearchActivity} that created this class in order to use its fields.
	 * 
	 * @param p the activity whose schedule is refreshed
	 */
	MyScheduleRefresher(MyScheduleSearchActivity p) {
		this.activity = p;
	}

	@Override
	public final void run() {
		// The search is rerun with the current text, and the refresh spinner stops only after that
		// call returns.
		activity.runSearch(activity.searchText);
		activity.swipeRefresh.setRefreshing(false);

	}

}
