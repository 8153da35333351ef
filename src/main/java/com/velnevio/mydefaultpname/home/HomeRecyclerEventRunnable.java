package com.velnevio.mydefaultpname.home;

/**
 * Lays the tile grid out again once it has been downloaded.
 */
final class HomeRecyclerEventRunnable implements Runnable {

	final HomeRecyclerActivity activity;

	HomeRecyclerEventRunnable(HomeRecyclerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadGrid();
	}
}
