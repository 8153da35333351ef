/*
 * Drawer entry with no configuration of its own: opening it always hands the context to
 * Navigator's app-user search.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.content.Context;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the app users of the event.
 */
public final class UsersItem extends SectionHeaderItem {

	public UsersItem(String label) {
		super(label);
	}

	@Override
	public void open(Context context) {
		Navigator.openAppUserSearch(context);
	}
}
