/*
 * Handles a tap on the home footer's at-a-glance icon by opening the presentation search through
 * the navigator, passing 3 and two nulls.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Home footer icon: the schedule at a glance.
 */
final class AtAGlanceClickListener implements View.OnClickListener {

	final HomeActivity activity;

	AtAGlanceClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Navigator.openPresentationSearchWithField(activity, 3, null, null);
	}
}
