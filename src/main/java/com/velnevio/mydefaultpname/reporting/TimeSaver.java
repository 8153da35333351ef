package com.velnevio.mydefaultpname.reporting;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stored record of time spent in the app (one use of an event), for the usage reports (ReportingStats).
 */
@DatabaseTable(tableName = "TimeSaver")
public class TimeSaver {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private String appEventID;

	@DatabaseField
	private long seconds;
}
