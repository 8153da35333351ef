package com.velnevio.mydefaultpname.navigation.items;

import android.content.Context;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the education (presentation browsing) menu, or the session days when the event
 * browses by session.
 */
public final class EducationItem extends SectionHeaderItem {

	private final ConfigInfo config;

	public EducationItem(String label, ConfigInfo config) {
		super(label);
		this.config = config;
	}

	@Override
	public void open(Context context) {
		// The config is read on each tap, not when the drawer row is built.
		if (config.showSessions()) {
			Navigator.openSessionDayMenu(context);
		} else {
			Navigator.openMenu(context, 4, false);
		}
	}
}
