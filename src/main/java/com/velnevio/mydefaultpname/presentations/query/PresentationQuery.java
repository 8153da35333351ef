package com.velnevio.mydefaultpname.presentations.query;

import android.util.Log;

import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationOptions;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The presentations of an event in time order. Mode 2 selects the at-a-glance schedule rows
 * (schedule code "G"), any other mode the presentations (code "P").
 */
public class PresentationQuery {

	public static final int MODE_GLANCE = 2;

	private String eventId;
	private PresentationOptions options;
	private int mode;

	public PresentationQuery forEvent(String eventId) {
		this.eventId = eventId;
		return this;
	}

	public PresentationQuery withOptions(PresentationOptions options) {
		this.options = options;
		return this;
	}

	public PresentationQuery withMode(int mode) {
		this.mode = mode;
		return this;
	}

	/** The rows by day and start time; empty if the query fails */
	public List<PresentationData> list() {
		QueryParams params = new QueryParams().put("appEventID", eventId).put("appClientID", options.getClientId())
				.put("scheduleCode", mode == MODE_GLANCE ? Presentation.SCHEDULE_CODE_G : Presentation.SCHEDULE_CODE_P)
				.orderBy("CAST(presentationTimeStartUNIX AS INTEGER), room COLLATE NOCASE");
		try {
			return params.apply(options.getDao().queryBuilder()).query();
		} catch (SQLException e) {
			Log.e(getClass().getName(), "Presentation query failed", e);
			return new ArrayList<PresentationData>();
		}
	}
}
