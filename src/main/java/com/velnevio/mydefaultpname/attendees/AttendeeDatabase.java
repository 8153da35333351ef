package com.velnevio.mydefaultpname.attendees;

import android.content.Context;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

/**
 * The attendee list of the event database (downloaded with the event).
 */
public class AttendeeDatabase extends DataSource<AttendeeData, Integer> {

	public AttendeeDatabase(Context context) {
		super(EventDatabaseHelper.getInstance(context), AttendeeData.class);
	}
}
