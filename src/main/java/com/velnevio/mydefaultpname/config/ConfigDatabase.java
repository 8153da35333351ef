/*
 * Gives DataSource access to ConfigInfo rows in the shared EventDatabaseHelper's database, with no
 * queries of its own.
 */
package com.velnevio.mydefaultpname.config;

import android.content.Context;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

/**
 * The configuration rows of the events (event database).
 */
public class ConfigDatabase extends DataSource<ConfigInfo, Integer> {

	public ConfigDatabase(Context context) {
		super(EventDatabaseHelper.getInstance(context), ConfigInfo.class);
	}
}
