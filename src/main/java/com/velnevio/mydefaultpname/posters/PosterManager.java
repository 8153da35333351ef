/*
 * Gives the PosterData table the generic data source operations, keyed by the string poster id,
 * plus a lookup by that id.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Context;
import android.util.Log;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

import java.sql.SQLException;

/**
 * The posters of the events.
 */
public class PosterManager extends DataSource<PosterData, String> {

	public PosterManager(Context context) {
		super(EventDatabaseHelper.getInstance(context), PosterData.class);
	}

	/** The poster with this id, or null */
	public PosterData findPoster(String posterId) {
		try {
			return dao.queryForId(posterId);
		} catch (SQLException e) {
			Log.e(getClass().getName(), "Poster lookup failed", e);
			return null;
		}
	}
}
