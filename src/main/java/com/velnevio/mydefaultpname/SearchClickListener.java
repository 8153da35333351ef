/*
 * Handles a tap on the home footer's search icon by opening the search across the event through
 * the navigator.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Home footer icon: the search across the event.
 */
final class SearchClickListener implements View.OnClickListener {

	final HomeActivity activity;

	SearchClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Navigator.openUniversalSearch(activity);
	}
}
