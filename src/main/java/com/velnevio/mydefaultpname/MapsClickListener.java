/*
 * Handles a tap on the home footer's map icon by opening the map screen through the navigator.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Home footer icon: the maps.
 */
final class MapsClickListener implements View.OnClickListener {

	final HomeActivity activity;

	MapsClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Navigator.openMapTraverse(activity);
	}
}
