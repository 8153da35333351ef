/*
 * Gives DataSource access to integer-keyed SettingsInfo rows, bound to the container database
 * helper instead of the event one.
 */
package com.velnevio.mydefaultpname.settings;

import android.content.Context;

import com.velnevio.mydefaultpname.database.ContainerDatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

/**
 * The user settings row of the container database.
 */
public class SettingsStore extends DataSource<SettingsInfo, Integer> {

	public SettingsStore(Context context) {
		super(ContainerDatabaseHelper.getInstance(context), SettingsInfo.class);
	}
}
