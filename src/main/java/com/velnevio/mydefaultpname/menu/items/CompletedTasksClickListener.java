package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Shows completed tasks: code 77 to the task screen, or else opens it.
 */
final class CompletedTasksClickListener implements View.OnClickListener {

	final CompletedTasksMenuItem menuItem;

	CompletedTasksClickListener(CompletedTasksMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		if (menuItem.menuTracker != null) {
			menuItem.menuTracker.onMenuAction("77");
		} else {
			Navigator.openTaskSearch(v.getContext());
		}
	}
}
