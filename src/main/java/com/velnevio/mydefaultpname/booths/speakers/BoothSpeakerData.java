/*
 * An ORMLite row and Serializable value for one booth contact person. It is tied to a booth by
 * boothID and to an event by appClientID and appEventID. Fields are set one by one through
 * setters, and BoothSpeakerDataStore stamps the app IDs just before each insert.
 */
package com.velnevio.mydefaultpname.booths.speakers;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The contact person of a booth (the exhibitor feed's sData element).
 */
@DatabaseTable(tableName = "BoothSpeakerData")
public class BoothSpeakerData implements Serializable {

	/**
	 * Key assigned by the database; sID is stored as a plain column with no unique constraint, so
	 * the same sID may appear in several rows.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String sID;
	@DatabaseField
	private String boothID;
	@DatabaseField
	private String appClientID;
	@DatabaseField
	private String appEventID;
	@DatabaseField
	private String sFirstName;
	@DatabaseField
	private String sLastName;
	/**
	 * sFullName is set on its own and is never built from sFirstName and sLastName here.
	 */
	@DatabaseField
	private String sFullName;
	@DatabaseField
	private String sEmail;
	@DatabaseField
	private String sTelW;
	@DatabaseField
	private String sTelC;
	@DatabaseField
	private String sCity;
	@DatabaseField
	private String sState;
	@DatabaseField
	private String sCountry;
	@DatabaseField
	private String sPhoto;
	@DatabaseField
	private String sPosition;
	@DatabaseField
	private String sOrg;
	@DatabaseField
	private String sBio;

	/**
	 * No-argument constructor ORMLite needs to build rows when reading.
	 */
	public BoothSpeakerData() {
	}

	public void setSID(String sID) { this.sID = sID; }
	/**
	 * Writes boothID, the column that links this person to a booth.
	 */
	public void setBoothId(String boothID) { this.boothID = boothID; }
	public void setAppClientID(String appClientID) { this.appClientID = appClientID; }
	public void setAppEventID(String appEventID) { this.appEventID = appEventID; }
	public void setSFirstName(String sFirstName) { this.sFirstName = sFirstName; }
	public void setSLastName(String sLastName) { this.sLastName = sLastName; }
	public String getSFullName() { return sFullName; }
	public void setSFullName(String sFullName) { this.sFullName = sFullName; }
	public String getSEmail() { return sEmail; }
	public void setSEmail(String sEmail) { this.sEmail = sEmail; }
	public String getSTelW() { return sTelW; }
	public void setSTelW(String sTelW) { this.sTelW = sTelW; }
	public String getSTelC() { return sTelC; }
	public void setSTelC(String sTelC) { this.sTelC = sTelC; }
	public String getSCity() { return sCity; }
	public void setSCity(String sCity) { this.sCity = sCity; }
	public String getSState() { return sState; }
	public void setSState(String sState) { this.sState = sState; }
	public void setSCountry(String sCountry) { this.sCountry = sCountry; }
	public void setSPhoto(String sPhoto) { this.sPhoto = sPhoto; }
	public String getSPosition() { return sPosition; }
	public void setSPosition(String sPosition) { this.sPosition = sPosition; }
	public String getSOrg() { return sOrg; }
	public void setSOrg(String sOrg) { this.sOrg = sOrg; }
	public void setSBio(String sBio) { this.sBio = sBio; }
}
