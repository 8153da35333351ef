package com.velnevio.mydefaultpname.reporting;

import android.content.Context;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

import java.util.List;

/**
 * The usage records (ReportingData) of the event database.
 */
public class ReportRecordDao extends DataSource<ReportingData, Integer> {

	public ReportRecordDao(Context context) {
		super(EventDatabaseHelper.getInstance(context), ReportingData.class);
	}

	/** The records of one event. */
	public List<ReportingData> getReportingData(String eventId) {
		return query(new QueryParams().put("appEventID", eventId));
	}
}
