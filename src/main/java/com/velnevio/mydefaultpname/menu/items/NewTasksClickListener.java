package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Shows new tasks: code 76 to the task screen, or else opens it.
 */
final class NewTasksClickListener implements View.OnClickListener {

	final NewTasksMenuItem menuItem;

	NewTasksClickListener(NewTasksMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		if (menuItem.menuTracker != null) {
			menuItem.menuTracker.onMenuAction("76");
		} else {
			Navigator.openTaskSearch(v.getContext());
		}
	}
}
