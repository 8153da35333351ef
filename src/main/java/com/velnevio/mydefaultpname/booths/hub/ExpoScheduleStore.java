/*
 * Gives DataSource access to ExpoScheduleData rows in the database of the shared
 * EventDatabaseHelper instance, with no queries of its own.
 */
package com.velnevio.mydefaultpname.booths.hub;

import android.content.Context;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

/**
 * The exhibit hall's opening days.
 */
public class ExpoScheduleStore extends DataSource<ExpoScheduleData, Integer> {

	public ExpoScheduleStore(Context context) {
		super(EventDatabaseHelper.getInstance(context), ExpoScheduleData.class);
	}
}
