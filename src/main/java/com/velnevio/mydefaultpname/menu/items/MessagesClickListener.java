package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the messages list; on a screen that handles the menu's actions (an app user's page), asks it to
 * write a message (action 19).
 */
final class MessagesClickListener implements View.OnClickListener {

	final MessagesMenuItem menuItem;

	MessagesClickListener(MessagesMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		if (menuItem.menuTracker != null) {
			menuItem.menuTracker.onMenuAction("19");
		} else {
			Navigator.openMessageSearch(v.getContext());
		}
	}
}
