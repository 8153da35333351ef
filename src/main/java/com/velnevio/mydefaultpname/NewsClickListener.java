/*
 * Handles a tap on the home footer's news icon by opening the news search through the navigator.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Home footer icon: the news.
 */
final class NewsClickListener implements View.OnClickListener {

	final HomeActivity activity;

	NewsClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Navigator.openNewsSearch(activity);
	}
}
