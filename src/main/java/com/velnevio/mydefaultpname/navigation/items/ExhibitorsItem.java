package com.velnevio.mydefaultpname.navigation.items;

import android.content.Context;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the exhibitor list (events without an expo hub).
 */
public final class ExhibitorsItem extends SectionHeaderItem {

	public ExhibitorsItem(String label) {
		super(label);
	}

	@Override
	public void open(Context context) {
		// This is the same booth search that ExhibitorMapItem opens when an event shows no booths.
		Navigator.openBoothSearch(context, 0, null);
	}
}
