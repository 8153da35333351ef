package com.velnevio.mydefaultpname.bitly;

import android.content.Context;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

/**
 * The short links stored by BitlyService.
 */
public class BitlyLookup extends DataSource<BitlyData, Integer> {

	public BitlyLookup(Context context) {
		super(EventDatabaseHelper.getInstance(context), BitlyData.class);
	}

	/** The link whose columns equal the given values (dataId, dataType, appEventID), or null */
	public BitlyData lookup(HashMap<String, String> values) throws SQLException {
		List<BitlyData> found = dao.queryForFieldValuesArgs(new HashMap<String, Object>(values));
		return found.isEmpty() ? null : found.get(0);
	}
}
