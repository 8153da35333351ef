/*
 * ORMLite entity for the AppUser table, with one string column per profile field and an id the
 * database generates. The DAO, list row, share text and bookmark upload all read from it; only the
 * bookmark, contact, share and custom fields have setters.
 */
package com.velnevio.mydefaultpname.appusers;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * An app user (a signed-in attendee who shares a profile) of an event. Flags are the server's "1"/"0" strings.
 */
@DatabaseTable(tableName = "AppUser")
public class AppUser implements Serializable {

	/**
	 * Filled in by ORMLite on insert and never read here; the other classes identify a user by
	 * accountID.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	/**
	 * Used as both the sync record's data id and the appUserID value in the bookmark upload.
	 */
	@DatabaseField
	private String accountID;

	/**
	 * AppUserDao's header counts and FilterBase's search select an event's rows by this column.
	 */
	@DatabaseField
	private String appEventID;

	@DatabaseField
	private String firstName;

	/**
	 * The header counts group rows by the upper-cased first letter of this column, and they leave
	 * out rows whose last or first name is empty. AppUserListable uses the same letter as its sort
	 * key.
	 */
	@DatabaseField
	private String lastName;

	@DatabaseField
	private String position;

	/**
	 * This column, city, state and country feed the DAO's distinct-value lists for the field
	 * filters, with empty values left out.
	 */
	@DatabaseField
	private String organization;

	@DatabaseField
	private String city;

	@DatabaseField
	private String state;

	@DatabaseField
	private String country;

	@DatabaseField
	private String cellPhone;

	@DatabaseField
	private String officePhone;

	@DatabaseField
	private String email;

	/**
	 * Shown as the row icon only when the event's image flag is "1" or "2" and this value is
	 * non-empty.
	 */
	@DatabaseField
	private String photo;

	/**
	 * Read with StringUtils.isTrue and written as "0" or "1" by each bookmark toggle, then saved
	 * and uploaded as the last value of the "AppUser" post.
	 */
	@DatabaseField
	private String bookmarked;

	@DatabaseField
	private String addedToContacts;

	/** "1" once the user's QR code was scanned, which grants access to the profile. */
	@DatabaseField
	private String sharedByPermission;

	/**
	 * The DAO's header counts only include rows where this is '1'.
	 */
	@DatabaseField
	private String shareStatus;

	/** Answers to the event's custom profile questions ("@@@"-joined for several answers). */
	@DatabaseField
	private String custom1;

	@DatabaseField
	private String custom2;

	@DatabaseField
	private String custom3;

	@DatabaseField
	private String custom4;

	@DatabaseField
	private String custom5;

	@DatabaseField
	private String custom6;

	@DatabaseField
	private String custom7;

	@DatabaseField
	private String custom8;

	@DatabaseField
	private String custom9;

	@DatabaseField
	private String custom10;

	/**
	 * Only plain getters and setters follow; nothing converts the "1"/"0" strings or checks them.
	 */
	public String getAccountID() {
		return accountID;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getPosition() {
		return position;
	}

	public String getOrganization() {
		return organization;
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

	public String getCellPhone() {
		return cellPhone;
	}

	public String getOfficePhone() {
		return officePhone;
	}

	public String getEmail() {
		return email;
	}

	public String getPhoto() {
		return photo;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public String getBookmarked() {
		return bookmarked;
	}

	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}

	public String getAddedToContacts() {
		return addedToContacts;
	}

	public void setAddedToContacts(String addedToContacts) {
		this.addedToContacts = addedToContacts;
	}

	public void setSharedByPermission(String sharedByPermission) {
		this.sharedByPermission = sharedByPermission;
	}

	public void setShareStatus(String shareStatus) {
		this.shareStatus = shareStatus;
	}

	public String getCustom1() {
		return custom1;
	}

	public void setCustom1(String custom1) {
		this.custom1 = custom1;
	}

	public String getCustom2() {
		return custom2;
	}

	public void setCustom2(String custom2) {
		this.custom2 = custom2;
	}

	public String getCustom3() {
		return custom3;
	}

	public void setCustom3(String custom3) {
		this.custom3 = custom3;
	}

	public String getCustom4() {
		return custom4;
	}

	public void setCustom4(String custom4) {
		this.custom4 = custom4;
	}

	public String getCustom5() {
		return custom5;
	}

	public void setCustom5(String custom5) {
		this.custom5 = custom5;
	}

	public String getCustom6() {
		return custom6;
	}

	public void setCustom6(String custom6) {
		this.custom6 = custom6;
	}

	public String getCustom7() {
		return custom7;
	}

	public void setCustom7(String custom7) {
		this.custom7 = custom7;
	}

	public String getCustom8() {
		return custom8;
	}

	public void setCustom8(String custom8) {
		this.custom8 = custom8;
	}

	public String getCustom9() {
		return custom9;
	}

	public void setCustom9(String custom9) {
		this.custom9 = custom9;
	}

	public String getCustom10() {
		return custom10;
	}

	public void setCustom10(String custom10) {
		this.custom10 = custom10;
	}
}
