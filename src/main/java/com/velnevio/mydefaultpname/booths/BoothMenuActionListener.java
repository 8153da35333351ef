package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.menu.MenuActionListener;

/** Icon actions the booth page handles itself: e-mail the company ("36"), add it to the contacts ("39") */
final class BoothMenuActionListener implements MenuActionListener {

	final BoothDisplayActivity activity;

	BoothMenuActionListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuAction(String action) {
		BoothContactActions.run(activity, activity.booth, action);
	}
}
