package com.velnevio.mydefaultpname.navigation.items;

import android.content.Context;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the event's maps (shown when the menus offer a location entry).
 */
public final class MenuItemRow extends SectionHeaderItem {

	public MenuItemRow(String label) {
		super(label);
	}

	@Override
	public void open(Context context) {
		// Opens the map screen directly; no config is consulted.
		Navigator.openMapTraverse(context);
	}
}
