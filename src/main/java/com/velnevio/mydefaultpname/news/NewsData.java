package com.velnevio.mydefaultpname.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A news item of an event.
 */
@DatabaseTable(tableName = "NewsData")
public class NewsData {

	/** The server's id: a new download keeps the items already read. */
	@DatabaseField(id = true)
	private int id;

	@DatabaseField
	private String appEventID;

	/** "1" once the item has been read. */
	@DatabaseField
	private String viewed;

	@DatabaseField
	private String title;

	/** The text, HTML. */
	@DatabaseField
	private String body;

	/** The date as the event shows it. */
	@DatabaseField
	private String date;

	public boolean isViewed() {
		return "1".equals(viewed);
	}

	public void setViewed(String viewed) {
		this.viewed = viewed;
	}

	public String getTitle() {
		return title;
	}

	public String getBody() {
		return body;
	}

	public String getDate() {
		return date;
	}
}
