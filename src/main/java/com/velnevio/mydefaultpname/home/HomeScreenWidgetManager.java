package com.velnevio.mydefaultpname.home;

import android.content.Context;
import android.util.Log;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

import java.sql.SQLException;

/**
 * The stored home screen widgets, looked up by their server id.
 */
public class HomeScreenWidgetManager extends DataSource<HomeScreenWidget, Integer> {

	public HomeScreenWidgetManager(Context context) {
		super(EventDatabaseHelper.getInstance(context), HomeScreenWidget.class);
	}

	/** The widget with this id, or null. */
	public HomeScreenWidget findWidget(int id) {
		try {
			return dao.queryForId(id);
		} catch (SQLException e) {
			Log.e(getClass().getName(), "Query failed", e);
			return null;
		}
	}
}
