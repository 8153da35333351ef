package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the messages list.
 */
final class MessagesClickListener implements View.OnClickListener {

	final MessagesMenuItem menuItem;

	MessagesClickListener(MessagesMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openMessageSearch(v.getContext());
	}
}
