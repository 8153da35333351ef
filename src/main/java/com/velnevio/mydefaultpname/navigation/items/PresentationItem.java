/*
 * Drawer entry that opens the presentation search with the arguments 0 and false;
 * PresentationsItem makes the same call but passes 6.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.content.Context;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the list of presentations.
 */
public final class PresentationItem extends SectionHeaderItem {

	public PresentationItem(String label) {
		super(label);
	}

	@Override
	public void open(Context context) {
		Navigator.openPresentationSearch(context, 0, false);
	}
}
