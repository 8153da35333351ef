/*
 * Data source for PageData rows keyed by Integer, backed by the event database helper. Every query
 * and save comes from DataSource.
 */
package com.velnevio.mydefaultpname.pages;

import android.content.Context;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;
import com.velnevio.mydefaultpname.dataset.PageData;

/**
 * The event info pages (event database).
 */
public class PageDataLoader extends DataSource<PageData, Integer> {

	public PageDataLoader(Context context) {
		super(EventDatabaseHelper.getInstance(context), PageData.class);
	}
}
