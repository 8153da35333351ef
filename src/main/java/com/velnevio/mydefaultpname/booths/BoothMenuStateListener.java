/*
 * Answers the booth page's visited icon from the booth's visited flag. On a toggle it flips that
 * flag between "1" and "0" and stores and syncs the booth through the page's data helper, using
 * the application context.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.menu.MenuAction;
import com.velnevio.mydefaultpname.utils.StringUtils;

/** The visited icon of the booth page: the booth's visited flag */
final class BoothMenuStateListener implements MenuAction {

	final BoothDisplayActivity activity;

	BoothMenuStateListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isVisited() {
		return StringUtils.isTrue(activity.booth.getVisited());
	}

	@Override
	public void toggleVisited() {
		activity.booth.setVisited(isVisited() ? "0" : "1");
		activity.dataHelper.saveState(activity.getApplicationContext(), activity.getConference(), activity.booth);
	}
}
