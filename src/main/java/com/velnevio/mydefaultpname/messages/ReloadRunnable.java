package com.velnevio.mydefaultpname.messages;

/** On the UI thread after the messages were downloaded: reloads the list and ends the refresh. */
final class ReloadRunnable implements Runnable {

	final MessageSearchActivity activity;

	ReloadRunnable(MessageSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runSearch(activity.searchText);
		// The spinner stops only after the list is reloaded with the current search text.
		activity.swipeContainer.setRefreshing(false);
	}
}
