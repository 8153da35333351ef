package com.velnevio.mydefaultpname.home;

import android.content.Context;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

/**
 * The stored home screen grids (brick walls and grab bags) of the events.
 */
public class HomeScreenDatabase extends DataSource<HomeScreenGrid, Integer> {

	public HomeScreenDatabase(Context context) {
		super(EventDatabaseHelper.getInstance(context), HomeScreenGrid.class);
	}
}
