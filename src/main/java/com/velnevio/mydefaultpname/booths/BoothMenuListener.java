/*
 * Answers the booth page's favorite icon from the booth's bookmarked flag. On a toggle it flips
 * that flag between "1" and "0" and stores and syncs the booth through the page's data helper,
 * using the application context.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.menu.BookmarkMenuListener;
import com.velnevio.mydefaultpname.utils.StringUtils;

/** The favorite icon of the booth page: the booth's bookmark */
final class BoothMenuListener implements BookmarkMenuListener {

	final BoothDisplayActivity activity;

	BoothMenuListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isBookmarked() {
		return StringUtils.isTrue(activity.booth.getBookmarked());
	}

	@Override
	public void toggleBookmark() {
		activity.booth.setBookmarked(isBookmarked() ? "0" : "1");
		activity.dataHelper.saveState(activity.getApplicationContext(), activity.getConference(), activity.booth);
	}
}
