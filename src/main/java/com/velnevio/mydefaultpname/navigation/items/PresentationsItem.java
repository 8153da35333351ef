/*
 * Drawer entry that makes PresentationItem's presentation-search call with 6 instead of 0 as the
 * second argument; the flag stays false.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.content.Context;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the presentations the user bookmarked.
 */
public final class PresentationsItem extends SectionHeaderItem {

	public PresentationsItem(String label) {
		super(label);
	}

	@Override
	public void open(Context context) {
		Navigator.openPresentationSearch(context, 6, false);
	}
}
