package com.velnevio.mydefaultpname.sponsors;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A sponsor of a presentation (shown in its sponsor footer).
 */
@DatabaseTable(tableName = "SponsorData")
public class SponsorData {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String appClientID;
	@DatabaseField
	private String appEventID;
	/** Harvester id of the sponsored presentation. */
	@DatabaseField
	private String harvPID;
	/** Logo image URL. */
	@DatabaseField
	private String spLogo;
	/** Sponsor's website. */
	@DatabaseField
	private String spURL;

	public SponsorData() {
	}

	public String getSpLogo() { return spLogo; }
	public String getSpURL() { return spURL; }
}
