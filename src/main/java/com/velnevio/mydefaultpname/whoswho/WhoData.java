/*
 * Maps one ORMLite row of the WhoData table: a person's name, location, organization, credentials,
 * bookmark flag and ten extra text columns. getCol reads the filterable columns by name.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A person of the event's "who's who" directory. c1..c10 are event-defined fields.
 */
@DatabaseTable(tableName = "WhoData")
public class WhoData {

	/**
	 * Local row key that the database assigns on insert. It is kept apart from whoID.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private String whoID;

	@DatabaseField
	private String appEventID;

	@DatabaseField
	private String firstName;

	@DatabaseField
	private String lastName;

	/**
	 * Stored as text. setBookmarked is the only setter, so this is the one field changed in place.
	 */
	@DatabaseField
	private String bookmarked;

	@DatabaseField
	private String country;

	@DatabaseField
	private String state;

	@DatabaseField
	private String city;

	@DatabaseField
	private String organization;

	@DatabaseField
	private String credentials;

	@DatabaseField
	private String c1;

	@DatabaseField
	private String c2;

	@DatabaseField
	private String c3;

	@DatabaseField
	private String c4;

	@DatabaseField
	private String c5;

	@DatabaseField
	private String c6;

	@DatabaseField
	private String c7;

	@DatabaseField
	private String c8;

	@DatabaseField
	private String c9;

	@DatabaseField
	private String c10;

	public String getWhoID() {
		return whoID;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getOrganization() {
		return organization;
	}

	public String getCredentials() {
		return credentials;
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

	public String getBookmarked() {
		return bookmarked;
	}

	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}

	/** The value of the filterable column with the given name (see WhoFieldFilter). */
	public String getCol(String column) {
		// A string switch compares with equals, so names are case-sensitive, and a null column
		// throws NullPointerException before any case is tried.
		switch (column) {
			case "country": return country;
			case "state": return state;
			case "city": return city;
			case "organization": return organization;
			case "credentials": return credentials;
			case "c1": return c1;
			case "c2": return c2;
			case "c3": return c3;
			case "c4": return c4;
			case "c5": return c5;
			case "c6": return c6;
			case "c7": return c7;
			case "c8": return c8;
			case "c9": return c9;
			case "c10": return c10;
			// Names outside these fifteen, such as firstName, lastName or bookmarked, are rejected
			// here rather than read as null.
			default: throw new IllegalArgumentException("Unknown column: " + column);
		}
	}
}
