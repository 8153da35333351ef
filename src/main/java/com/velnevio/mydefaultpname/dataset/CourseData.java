package com.velnevio.mydefaultpname.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A course of the event (presentations name theirs in courseName).
 */
@DatabaseTable(tableName = "CourseData")
public class CourseData {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String appClientID;
	@DatabaseField
	private String appEventID;
	@DatabaseField
	private String courseName;

	public CourseData() {
	}
}
