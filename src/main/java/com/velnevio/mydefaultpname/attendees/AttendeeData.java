/*
 * ORMLite entity for the AttendeeData table. Every column is a string and the id is generated.
 * Only the bookmark can be changed, through its setter.
 */
package com.velnevio.mydefaultpname.attendees;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A registered attendee of an event (attendee directory). The bookmark ("1"/"0") is kept locally only.
 */
@DatabaseTable(tableName = "AttendeeData")
public class AttendeeData implements Serializable {

	/**
	 * Filled in by ORMLite on insert; AttendeeListable's save uses this row identity.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private String appEventID;

	/** "Deleted" for attendees removed on the server. */
	@DatabaseField
	private String status;

	@DatabaseField
	private String firstName;

	/**
	 * Its upper-cased first letter is the attendee's section key, and rows with no last name get
	 * none.
	 */
	@DatabaseField
	private String lastName;

	@DatabaseField
	private String position;

	@DatabaseField
	private String biography;

	/**
	 * Shown as the row subhead only when the list's flags ask for the organization.
	 */
	@DatabaseField
	private String company;

	@DatabaseField
	private String city;

	@DatabaseField
	private String state;

	@DatabaseField
	private String country;

	@DatabaseField
	private String expertizeArea;

	/**
	 * Read with StringUtils.isTrue, so only what that accepts counts as set. AttendeeListable
	 * writes "0" or "1" here and saves it to the event database only.
	 */
	@DatabaseField
	private String bookmarked;

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getPosition() {
		return position;
	}

	public String getBiography() {
		return biography;
	}

	public String getCompany() {
		return company;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getCountry() {
		return country;
	}

	public String getExpertizeArea() {
		return expertizeArea;
	}

	public String getBookmarked() {
		return bookmarked;
	}

	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}
}
