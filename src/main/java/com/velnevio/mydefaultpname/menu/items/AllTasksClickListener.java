package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Shows all tasks: code 75 to the task screen, or else opens it.
 */
final class AllTasksClickListener implements View.OnClickListener {

	final AllTasksMenuItem menuItem;

	AllTasksClickListener(AllTasksMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		if (menuItem.menuTracker != null) {
			menuItem.menuTracker.onMenuAction("75");
		} else {
			Navigator.openTaskSearch(v.getContext());
		}
	}
}
