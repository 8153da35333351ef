package com.velnevio.mydefaultpname.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A track of the event with its colours (presentations name theirs in trackName).
 */
@DatabaseTable(tableName = "TrackData")
public class TrackData {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String appClientID;
	@DatabaseField
	private String appEventID;
	@DatabaseField
	private String trackName;
	@DatabaseField
	private String trackBG;
	@DatabaseField
	private String trackFG;

	public TrackData() {
	}
}
