package com.velnevio.mydefaultpname.navigation.items;

import android.content.Context;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the expo hub; events that show no booths go to the exhibitor list.
 */
public final class ExhibitorMapItem extends SectionHeaderItem {

	private final ConfigInfo config;

	public ExhibitorMapItem(String label, ConfigInfo config) {
		super(label);
		this.config = config;
	}

	@Override
	public void open(Context context) {
		if (config.showExBooths()) {
			Navigator.openExhibitorMap(context);
		} else {
			// This is the same call ExhibitorsItem makes, so both entries lead to one list.
			Navigator.openBoothSearch(context, 0, null);
		}
	}
}
