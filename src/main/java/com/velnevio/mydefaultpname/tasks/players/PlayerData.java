package com.velnevio.mydefaultpname.tasks.players;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A row of the scavenger hunt leaderboard of an event.
 */
@DatabaseTable(tableName = "PlayerData")
public class PlayerData {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private String appEventID;

	// as the leaderboard download sends them
	@DatabaseField
	private String rank;

	@DatabaseField
	private String name;

	@DatabaseField
	private String points;

	@DatabaseField
	private String photo;

	public String getRank() {
		return rank;
	}

	public String getName() {
		return name;
	}

	public String getPoints() {
		return points;
	}

	public String getPhoto() {
		return photo;
	}
}
