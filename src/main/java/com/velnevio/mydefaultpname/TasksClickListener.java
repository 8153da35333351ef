/*
 * Footer click handler that opens the task search screen for the home activity it was built with,
 * through Navigator.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Home footer icon: the scavenger hunt tasks.
 */
final class TasksClickListener implements View.OnClickListener {

	final HomeActivity activity;

	TasksClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Navigator.openTaskSearch(activity);
	}
}
