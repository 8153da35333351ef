package com.velnevio.mydefaultpname.news;

import android.content.Context;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

/**
 * The news items of an event (event database).
 */
public class NewsLoader extends DataSource<NewsData, Integer> {

	private final ConfigInfo config;

	public NewsLoader(Context context, ConfigInfo config) {
		super(EventDatabaseHelper.getInstance(context), NewsData.class);
		this.config = config;
	}

	/** The event's news items not read yet (the count on the news icon). */
	public int getUnreadCount() {
		// Only rows of the current appEventID count, and a viewed value of "1" means read.
		QueryParams params = new QueryParams().put("appEventID", config.getAppEventID()).whereNotEquals("viewed", "1");
		// Every matching row is loaded just to count it; the count is the list size.
		return query(params).size();
	}
}
