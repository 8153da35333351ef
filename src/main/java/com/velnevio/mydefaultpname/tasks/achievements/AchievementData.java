/*
 * Stores one row of local task progress under its own id, scoped by client and event ids, with
 * attempts and status kept as strings. Only setters exist for the id, client and event fields, so
 * the row is written here and read back by task id.
 */
package com.velnevio.mydefaultpname.tasks.achievements;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The local progress on one scavenger hunt task: number of attempts and status ("1" = answered right).
 */
@DatabaseTable(tableName = "AchievementData")
public class AchievementData implements Serializable {

	/**
	 * ORMLite does not generate this key, so the caller must call setId before saving, or
	 * createOrUpdate has no id to match.
	 */
	@DatabaseField(id = true)
	private String id;

	@DatabaseField
	private String appClientID;

	/**
	 * AchievementDao.query always filters on this column by the name "appEventID".
	 */
	@DatabaseField
	private String appEventID;

	/** Id of the task. */
	@DatabaseField
	private String tid;

	/** Number of attempts. */
	@DatabaseField
	private String atmpts;

	@DatabaseField
	private String status;

	public void setId(String id) {
		this.id = id;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getAtmpts() {
		return atmpts;
	}

	public void setAtmpts(String atmpts) {
		this.atmpts = atmpts;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
