/*
 * Handles a tap by opening the container's downloaded content manager through the navigator.
 */
package com.velnevio.mydefaultpname;

import android.app.Activity;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the downloaded content manager of the container.
 */
final class ManageContentClickListener implements View.OnClickListener {

	/**
	 * This can be any activity, not only the home screen.
	 */
	final Activity activity;

	ManageContentClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Navigator.openSearchContentApps(activity);
	}
}
