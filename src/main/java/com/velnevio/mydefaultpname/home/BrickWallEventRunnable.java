package com.velnevio.mydefaultpname.home;

/**
 * Lays the brick wall out again once its grid has been downloaded.
 */
final class BrickWallEventRunnable implements Runnable {

	final BrickWallActivity activity;

	BrickWallEventRunnable(BrickWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.brickwall.removeAllViews();
		activity.loadGrid();
	}
}
