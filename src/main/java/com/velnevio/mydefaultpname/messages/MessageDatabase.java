package com.velnevio.mydefaultpname.messages;

import android.content.Context;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

/**
 * The messages (alerts and attendee messages) of the event database.
 */
public class MessageDatabase extends DataSource<MessageData, Integer> {

	public MessageDatabase(Context context) {
		// Shares the event database helper instance with the other event tables.
		super(EventDatabaseHelper.getInstance(context), MessageData.class);
	}

	/** The message with the guid (the id the message screens pass around), or null */
	public MessageData getMessageById(String guid) {
		// Matches the guid column, not the integer key; if several rows match, only the first is
		// returned.
		return findFirst(new QueryParams().put("guid", guid));
	}
}
