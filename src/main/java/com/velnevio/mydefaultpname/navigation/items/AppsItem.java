package com.velnevio.mydefaultpname.navigation.items;

import android.content.Context;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the list of the user's event apps.
 */
public final class AppsItem extends SectionHeaderItem {

	public AppsItem(String label) {
		super(label);
	}

	@Override
	public void open(Context context) {
		// Needs no event config: every event opens the same screen.
		Navigator.openContainerLoad(context);
	}
}
