/*
 * Gives access to the stored MapData rows through the shared event database helper; the queries
 * themselves come from DataSource.
 */
package com.velnevio.mydefaultpname.maps;

import android.content.Context;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

/**
 * The venue maps of the events.
 */
public class MapRepository extends DataSource<MapData, Integer> {

	public MapRepository(Context context) {
		super(EventDatabaseHelper.getInstance(context), MapData.class);
	}
}
