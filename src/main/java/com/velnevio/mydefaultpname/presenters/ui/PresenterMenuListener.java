/*
 * Links the favorite icon to the presenter page's activity. Each call reads or toggles the
 * bookmark of whatever its speaker field holds at that moment.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import com.velnevio.mydefaultpname.menu.BookmarkMenuListener;

/**
 * The favorite icon of the presenter page.
 */
final class PresenterMenuListener implements BookmarkMenuListener {

	final PresenterView activity;

	PresenterMenuListener(PresenterView activity) {
		this.activity = activity;
	}

	@Override
	public void toggleBookmark() {
		activity.speaker.toggleBookmark();
	}

	@Override
	public boolean isBookmarked() {
		return activity.speaker.isBookmarked();
	}
}
