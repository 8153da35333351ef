package com.velnevio.mydefaultpname.grabbag;

import com.velnevio.mydefaultpname.grabbag.events.GrabBagEvent;

/**
 * Lays the grab bag out again once its grid has been downloaded.
 */
final class GrabBagEventRunnable implements Runnable {

	final GrabBagActivity activity;
	final GrabBagEvent event;

	GrabBagEventRunnable(GrabBagActivity activity, GrabBagEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public void run() {
		activity.tiledWall.removeAllViews();
		activity.loadGrabBag(activity.grabBagWidgetId);
	}
}
