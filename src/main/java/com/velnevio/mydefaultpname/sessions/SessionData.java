package com.velnevio.mydefaultpname.sessions;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A session (a block of presentations); super sessions group sessions by ssLabel / ssOrder.
 */
@DatabaseTable(tableName = "SessionData")
public class SessionData {

	@DatabaseField(id = true)
	private String sessionID;
	@DatabaseField
	private String appClientID;
	@DatabaseField
	private String appEventID;
	@DatabaseField
	private String sessionName;
	@DatabaseField
	private String sessionNumber;
	/** Day of the session, e.g. "Monday, May 2, 2016". */
	@DatabaseField
	private String date;
	@DatabaseField
	private String sessionTimeStartUnixTime;
	@DatabaseField
	private String ssLabel;
	@DatabaseField
	private String ssOrder;

	public SessionData() {
	}

	public String getSessionID() { return sessionID; }
	public String getSessionNumber() { return sessionNumber; }
	public String getSessionName() { return sessionName; }
	public String getSsLabel() { return ssLabel; }
	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
	public void setSsLabel(String ssLabel) { this.ssLabel = ssLabel; }
	public void setSsOrder(String ssOrder) { this.ssOrder = ssOrder; }

	/** The date without its trailing year. */
	public String getDateNoYear() {
		return date == null ? null : date.replaceFirst(", 20[1-9][0-9]$", "");
	}
}
