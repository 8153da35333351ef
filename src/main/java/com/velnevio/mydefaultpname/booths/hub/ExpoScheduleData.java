/*
 * An ORMLite row in table ExpoScheduleData for one date of the exhibit hall, with its day, start
 * and end strings and the client and event it belongs to; only the four schedule values have
 * getters.
 */
package com.velnevio.mydefaultpname.booths.hub;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One day of the exhibit hall's opening hours.
 */
@DatabaseTable(tableName = "ExpoScheduleData")
public class ExpoScheduleData {

	/**
	 * Key assigned by the database on insert.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String appClientID;
	@DatabaseField
	private String appEventID;
	@DatabaseField
	private String date;
	@DatabaseField
	private String day;
	@DatabaseField
	private String start;
	@DatabaseField
	private String end;

	/**
	 * No-argument constructor ORMLite needs to build rows when reading.
	 */
	public ExpoScheduleData() {
	}

	public String getDate() { return date; }
	public String getDay() { return day; }
	public String getStart() { return start; }
	public String getEnd() { return end; }
}
