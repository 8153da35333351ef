/*
 * Maps one row of the PresenterData table through ORMLite annotations. Every field is a column,
 * presenterID is the primary key, and all values, flags included, are kept as strings. Only the
 * bookmark and contacts flags have setters; the other fields are filled by ORMLite when it loads a
 * row.
 */
package com.velnevio.mydefaultpname.presenters;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A presenter (speaker) of presentations, with the social links of the presenter page.
 */
@DatabaseTable(tableName = "PresenterData")
public class PresenterData implements Serializable {

	/**
	 * This column is the primary key; PresenterDatabase looks presenters up by it together with
	 * appEventID.
	 */
	@DatabaseField(id = true)
	private String presenterID;
	@DatabaseField
	private String appClientID;
	/**
	 * The event this presenter belongs to. Presenter uses it to find the conference when a
	 * bookmark is synced.
	 */
	@DatabaseField
	private String appEventID;
	@DatabaseField
	private String presenterFirstName;
	@DatabaseField
	private String presenterLastName;
	/**
	 * This is the full name as received. Presenter falls back to first plus last name when it is
	 * empty, and it is the first of the search columns.
	 */
	@DatabaseField
	private String presenterFullName2;
	/**
	 * The credentials column is one of the filter columns whose distinct values PresenterDatabase
	 * lists.
	 */
	@DatabaseField
	private String presenterCredentials;
	@DatabaseField
	private String presenterOrganization;
	@DatabaseField
	private String presenterPosition;
	@DatabaseField
	private String presenterBiography;
	/** Photo URL. */
	@DatabaseField
	private String photo;
	@DatabaseField
	private String presenterPhotoFileName;
	@DatabaseField
	private String presenterCellPhone;
	@DatabaseField
	private String presenterOfficePhone;
	@DatabaseField
	private String city;
	@DatabaseField
	private String state;
	@DatabaseField
	private String country;
	/**
	 * The bookmark flag is stored as text; Presenter writes "1" or "0" into it and reads it back
	 * through StringUtils.isTrue.
	 */
	@DatabaseField
	private String bookmarked;
	/**
	 * Presenter exposes this as the presenter's email, and hasEmail tests whether it is set.
	 */
	@DatabaseField
	private String socialEmail;
	@DatabaseField
	private String twitter;
	/**
	 * This holds the Twitter handle, kept apart from the Twitter link in the twitter field.
	 */
	@DatabaseField
	private String twitterHandler;
	@DatabaseField
	private String facebook;
	@DatabaseField
	private String linkedIn;
	@DatabaseField
	private String instagram;
	@DatabaseField
	private String pinterest;
	@DatabaseField
	private String youtube;
	@DatabaseField
	private String googlePlus;
	@DatabaseField
	private String web;
	@DatabaseField
	private String web2;
	@DatabaseField
	private String blog;
	/** "1" once saved to the phone's contacts. */
	@DatabaseField
	private String addedToContacts;
	@DatabaseField
	private String harvesterId;

	/**
	 * ORMLite needs this no-argument constructor to create rows before it sets their fields.
	 */
	public PresenterData() {
	}

	/**
	 * The short getters getFn, getLn, getCred and getOrg return the first name, last name,
	 * credentials and organization columns.
	 */
	public String getId() { return presenterID; }
	public String getAppEventID() { return appEventID; }
	public String getFn() { return presenterFirstName; }
	public String getLn() { return presenterLastName; }
	public String getCred() { return presenterCredentials; }
	public String getOrg() { return presenterOrganization; }
	public String getPhoto() { return photo; }
	public String getFullName2() { return presenterFullName2; }
	public String getPosition() { return presenterPosition; }
	public String getBiography() { return presenterBiography; }
	public String getPhotoFileName() { return presenterPhotoFileName; }
	public String getCellPhone() { return presenterCellPhone; }
	public String getOfficePhone() { return presenterOfficePhone; }
	public String getCity() { return city; }
	public String getState() { return state; }
	public String getCountry() { return country; }
	public String getBookmarked() { return bookmarked; }
	public void setBookmarked(String bookmarked) { this.bookmarked = bookmarked; }
	public String getSocialEmail() { return socialEmail; }
	public String getTwitter() { return twitter; }
	public String getTwitterHandler() { return twitterHandler; }
	public String getFacebook() { return facebook; }
	public String getLinkedIn() { return linkedIn; }
	public String getInstagram() { return instagram; }
	public String getPinterest() { return pinterest; }
	public String getYoutube() { return youtube; }
	public String getGooglePlus() { return googlePlus; }
	public String getWeb() { return web; }
	public String getWeb2() { return web2; }
	public String getBlog() { return blog; }
	public String getAddedToContacts() { return addedToContacts; }
	public void setAddedToContacts(String addedToContacts) { this.addedToContacts = addedToContacts; }
}
