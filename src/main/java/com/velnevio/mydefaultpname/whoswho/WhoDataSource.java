package com.velnevio.mydefaultpname.whoswho;

import android.content.Context;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

/**
 * The who's who people of the event database.
 */
public class WhoDataSource extends DataSource<WhoData, Integer> {

	public WhoDataSource(Context context) {
		super(EventDatabaseHelper.getInstance(context), WhoData.class);
	}
}
