package com.velnevio.mydefaultpname.meeting;

import android.content.Context;
import android.util.Log;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

import java.sql.SQLException;

/**
 * The user's own meetings (My Schedule) in the event database.
 */
public class MeetingRepository extends DataSource<MeetingData, Integer> {

	public MeetingRepository(Context context) {
		super(EventDatabaseHelper.getInstance(context), MeetingData.class);
	}

	/** The meeting with the id, or null */
	public MeetingData getMeeting(int id) {
		try {
			return dao.queryForId(id);
		} catch (SQLException e) {
			Log.e(getClass().getName(), "Meeting lookup failed", e);
			return null;
		}
	}

	public void delete(MeetingData meeting) {
		try {
			dao.delete(meeting);
		} catch (SQLException e) {
			Log.e(getClass().getName(), "Meeting delete failed", e);
		}
	}
}
