/*
 * Store of the AppInfo rows of the container database, keyed by Integer. Its queries and saves
 * come from DataSource.
 */
package com.velnevio.mydefaultpname.database.dao.apps;

import android.content.Context;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.database.ContainerDatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

/**
 * The apps (events) of the container database.
 */
public class AppDao extends DataSource<AppInfo, Integer> {

	public AppDao(Context context) {
		// Uses the container helper instance got for the context.
		super(ContainerDatabaseHelper.getInstance(context), AppInfo.class);
	}
}
