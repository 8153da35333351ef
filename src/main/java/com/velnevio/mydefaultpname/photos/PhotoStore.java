/*
 * Gives the PhotoData table of the event database the generic data source operations, keyed by the
 * generated integer id.
 */
package com.velnevio.mydefaultpname.photos;

import android.content.Context;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

/**
 * The event photos of the event database.
 */
public class PhotoStore extends DataSource<PhotoData, Integer> {

	public PhotoStore(Context context) {
		super(EventDatabaseHelper.getInstance(context), PhotoData.class);
	}
}
