package com.velnevio.mydefaultpname.reporting;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A stored record of time spent in the app (one visit of a screen of an event), for the usage reports (ReportingStats).
 */
@DatabaseTable(tableName = "TimeSaver")
public class TimeSaver implements Serializable {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private String appEventID;

	@DatabaseField
	private long seconds;

	TimeSaver() {
	}

	public TimeSaver(String appEventID, long seconds) {
		this.appEventID = appEventID;
		this.seconds = seconds;
	}
}
