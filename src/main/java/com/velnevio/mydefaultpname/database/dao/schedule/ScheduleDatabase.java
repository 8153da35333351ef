package com.velnevio.mydefaultpname.database.dao.schedule;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;
import com.velnevio.mydefaultpname.dataset.ScheduleData;

/**
 * The schedule rows (presentation to presenter links with the media counts) of one event.
 */
public class ScheduleDatabase extends DataSource<ScheduleData, Integer> {

	private final Conference conference;

	public ScheduleDatabase(Context context, Conference conference) {
		super(EventDatabaseHelper.getInstance(context), ScheduleData.class);
		this.conference = conference;
	}

	/** The first schedule row of the presentation, or null */
	public ScheduleData getSchedule(String presentationId) {
		return findFirst(new QueryParams().put("appEventID", conference.getEventId())
				.put("schedulePresentationID", presentationId));
	}
}
