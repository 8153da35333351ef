/*
 * Stores one user's account within one client and event pair through ORMLite: the account record
 * the server returned, the profile the user shares with other attendees, and the app's own state
 * for that event, such as finished downloads, signed gates and preferences. Almost every member is
 * a plain getter or setter over a column. Two methods do more: setPosterQuality also records that
 * a choice was made, and getSyncPostData flattens the shared profile into the "@@@"-separated
 * string that AccountDetailsData splits back into named post fields, so both must keep the same
 * field order.
 */
package com.velnevio.mydefaultpname.account;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The user's account within one event (appClientID/appEventID): the server's account record,
 * the profile the user shares with other attendees, and the app's own per-event state.
 */
@DatabaseTable(tableName = "AccountDetails")
public class AccountDetails implements java.io.Serializable {

	/**
	 * Primary key that the database generates on insert; AccountSaver addresses rows by it as an
	 * Integer, and it is 0 on an object that has not yet been created in the table.
	 */
	@DatabaseField(generatedId = true) private int id;
	/**
	 * The app's own client and event pair this row belongs to. AccountLinkBuilder fills {clientID}
	 * and {eventID} from it, UpdateProfileTask sends it as ClientID and EventID, and
	 * getSyncPostData sends appEventID as eventID.
	 */
	@DatabaseField private String appClientID;
	@DatabaseField private String appEventID;

	// Account record from the server
	@DatabaseField private String accountID;
	/**
	 * Sent alongside the account id on server calls: as AccessKey by UpdateProfileTask, as
	 * accountKey in getSyncPostData, and into the {accountKey} link placeholder.
	 */
	@DatabaseField private String accountKey;
	/**
	 * Client and event ids as the server's account record holds them, kept apart from appClientID
	 * and appEventID, which the outgoing requests in this code use instead.
	 */
	@DatabaseField private String accountClientID;
	@DatabaseField private String accountEventID;
	@DatabaseField private String accountAssocID;
	@DatabaseField private String accountRegID;
	@DatabaseField private String accountAccessLevel;
	@DatabaseField private String accountQrCodeBlob;
	@DatabaseField private String accountUCodesPDF;
	@DatabaseField private String accountFirstName;
	@DatabaseField private String accountLastName;
	@DatabaseField private String accountEmail;
	@DatabaseField private String accountPosition;
	@DatabaseField private String accountOrganization;
	@DatabaseField private String accountCity;
	@DatabaseField private String accountState;
	@DatabaseField private String accountCountry;
	@DatabaseField private String accountTelephoneCell;
	@DatabaseField private String accountTelephoneOffice;
	/**
	 * Columns named like the profile answer fields, for example custom1, that AccountDetailsData
	 * posts as fields of their own.
	 */
	@DatabaseField private String custom1;
	@DatabaseField private String custom2;
	@DatabaseField private String custom3;
	@DatabaseField private String custom4;
	@DatabaseField private String custom5;
	@DatabaseField private String custom6;
	@DatabaseField private String custom7;
	@DatabaseField private String custom8;
	@DatabaseField private String custom9;
	@DatabaseField private String custom10;
	@DatabaseField private String attendeeProfileAnswers;

	// Shared profile; accountShareFlag is "1" when the user shares it
	@DatabaseField private String accountShareFlag;
	@DatabaseField private String accountShareFirstName;
	@DatabaseField private String accountShareLastName;
	@DatabaseField private String accountShareEmail;
	@DatabaseField private String accountSharePosition;
	@DatabaseField private String accountShareOrganization;
	@DatabaseField private String accountShareCity;
	@DatabaseField private String accountShareState;
	@DatabaseField private String accountShareCountry;
	@DatabaseField private String accountShareTelephoneCell;
	@DatabaseField private String accountShareTelephoneOffice;
	@DatabaseField private String accountSharePhoto;
	/**
	 * Plain stored booleans: nothing in this class derives one from another or from
	 * accountShareFlag, so callers keep them consistent.
	 */
	@DatabaseField private boolean accountShareOptionSet;
	@DatabaseField private boolean shareProfileEntered;
	@DatabaseField private boolean shareProfilePosted;

	// App state: downloads done, gates passed, preferences
	@DatabaseField private boolean eventInfoDownloaded;
	/**
	 * These download flags have only getters in this class; their values come from the stored row,
	 * which ORMLite fills field by field rather than through setters.
	 */
	@DatabaseField private boolean exhibitorsDownloaded;
	@DatabaseField private boolean postersDownloaded;
	@DatabaseField private boolean tasksDownloaded;
	@DatabaseField private boolean attendeesDownloaded;
	@DatabaseField private boolean appUserDownloaded;
	/**
	 * A newly built AccountDetails starts with both gates false, and each row keeps its own
	 * values, so every event is gated separately.
	 */
	@DatabaseField private boolean privacySigned;
	@DatabaseField private boolean frontMatterSigned;
	@DatabaseField private boolean autoPlayAudio;
	@DatabaseField private boolean saveAudioFiles;
	@DatabaseField private boolean manualSyncPref;
	/** Medium until one is chosen in the settings. */
	@DatabaseField private String posterQuality = "0800";
	/**
	 * Lets an explicit choice be told apart from the "0800" default, even when the user picked
	 * that same value.
	 */
	@DatabaseField private boolean posterQualitySet;

	public String getAppClientID() { return appClientID; }
	public String getAppEventID() { return appEventID; }
	public void setAppClientID(String id) { appClientID = id; }
	public void setAppEventID(String id) { appEventID = id; }

	public String getAccountID() { return accountID; }
	public String getAccountKey() { return accountKey; }
	public String getAccountClientID() { return accountClientID; }
	public String getAccountEventID() { return accountEventID; }
	public String getAccountAccessLevel() { return accountAccessLevel; }
	public String getAccountQrCodeBlob() { return accountQrCodeBlob; }
	public String getAccountUCodesPDF() { return accountUCodesPDF; }
	/**
	 * The registration name and e-mail that UpdateProfileTask posts and that AccountLinkBuilder
	 * URL-encodes into {firstName}, {lastName} and {email}.
	 */
	public String getAccountFirstName() { return accountFirstName; }
	public String getAccountLastName() { return accountLastName; }
	public String getAccountEmail() { return accountEmail; }
	public String getAccountPosition() { return accountPosition; }
	public String getAccountOrganization() { return accountOrganization; }
	public String getAccountCity() { return accountCity; }
	public String getAccountState() { return accountState; }
	public String getAccountCountry() { return accountCountry; }
	public String getAccountTelephoneCell() { return accountTelephoneCell; }
	public String getAccountTelephoneOffice() { return accountTelephoneOffice; }
	public void setAccountID(String value) { accountID = value; }
	public void setAccountKey(String value) { accountKey = value; }
	public void setAccountClientID(String value) { accountClientID = value; }
	public void setAccountEventID(String value) { accountEventID = value; }
	public void setAccountAccessLevel(String value) { accountAccessLevel = value; }
	public void setAccountQrCodeBlob(String value) { accountQrCodeBlob = value; }
	public void setAccountPosition(String value) { accountPosition = value; }
	public void setAccountOrganization(String value) { accountOrganization = value; }
	public void setAccountCity(String value) { accountCity = value; }
	public void setAccountState(String value) { accountState = value; }
	public void setAccountCountry(String value) { accountCountry = value; }
	public void setAccountFirstName(String firstName) { accountFirstName = firstName; }
	public void setAccountLastName(String lastName) { accountLastName = lastName; }
	public void setAccountEmail(String email) { accountEmail = email; }

	public String getAccountShareFlag() { return accountShareFlag; }
	public String getAccountShareFirstName() { return accountShareFirstName; }
	public String getAccountShareLastName() { return accountShareLastName; }
	public String getAccountShareEmail() { return accountShareEmail; }
	public String getAccountSharePosition() { return accountSharePosition; }
	public String getAccountShareOrganization() { return accountShareOrganization; }
	public String getAccountShareCity() { return accountShareCity; }
	public String getAccountShareState() { return accountShareState; }
	public String getAccountShareCountry() { return accountShareCountry; }
	public String getAccountShareTelephoneCell() { return accountShareTelephoneCell; }
	public String getAccountShareTelephoneOffice() { return accountShareTelephoneOffice; }
	public String getAccountSharePhoto() { return accountSharePhoto; }
	public void setAccountShareFlag(String flag) { accountShareFlag = flag; }
	public void setAccountShareFirstName(String value) { accountShareFirstName = value; }
	public void setAccountShareLastName(String value) { accountShareLastName = value; }
	public void setAccountShareEmail(String value) { accountShareEmail = value; }
	public void setAccountSharePosition(String value) { accountSharePosition = value; }
	public void setAccountShareOrganization(String value) { accountShareOrganization = value; }
	public void setAccountShareCity(String value) { accountShareCity = value; }
	public void setAccountShareState(String value) { accountShareState = value; }
	public void setAccountShareCountry(String value) { accountShareCountry = value; }
	public void setAccountShareTelephoneCell(String value) { accountShareTelephoneCell = value; }
	public void setAccountShareTelephoneOffice(String value) { accountShareTelephoneOffice = value; }
	public void setAccountSharePhoto(String value) { accountSharePhoto = value; }
	public boolean isAccountShareOptionSet() { return accountShareOptionSet; }
	public void setAccountShareOptionSet(boolean set) { accountShareOptionSet = set; }
	public boolean isShareProfileEntered() { return shareProfileEntered; }
	public void setShareProfileEntered(boolean entered) { shareProfileEntered = entered; }
	public void setShareProfilePosted(boolean posted) { shareProfilePosted = posted; }

	public boolean isEventInfoDownloaded() { return eventInfoDownloaded; }
	public boolean isExhibitorsDownloaded() { return exhibitorsDownloaded; }
	public boolean isPostersDownloaded() { return postersDownloaded; }
	public boolean isTasksDownloaded() { return tasksDownloaded; }
	public boolean isAttendeesDownloaded() { return attendeesDownloaded; }
	public boolean isAppUserDownloaded() { return appUserDownloaded; }
	public boolean isPrivacySigned() { return privacySigned; }
	public void setPrivacySigned(boolean signed) { privacySigned = signed; }
	public boolean isFrontMatterSigned() { return frontMatterSigned; }
	public void setFrontMatterSigned(boolean signed) { frontMatterSigned = signed; }
	public boolean isAutoPlayAudio() { return autoPlayAudio; }
	public void setAutoPlayAudio(boolean on) { autoPlayAudio = on; }
	public boolean isSaveAudioFiles() { return saveAudioFiles; }
	public void setSaveAudioFiles(boolean on) { saveAudioFiles = on; }
	public boolean isManualSyncPref() { return manualSyncPref; }
	public void setManualSyncPref(boolean on) { manualSyncPref = on; }
	public String getPosterQuality() { return posterQuality; }

	/** Stores the chosen poster quality ("0800", "2400", "3200") and records that it was chosen. */
	public void setPosterQuality(String quality) {
		posterQuality = quality;
		// Set on every call and never cleared by this class.
		posterQualitySet = true;
	}

	/**
	 * Post data of the shared profile for the sync queue: account key, event and id, the share
	 * flag and fields and the photo, "@@@"-separated, followed by the profile answers.
	 */
	public String getSyncPostData(String photo, String answers) {
		// The order must match the field names in AccountDetailsData's constructor, which pairs
		// them by position: accountKey, eventID from appEventID, accountID, the share flag, ten
		// share fields, then the photo argument rather than accountSharePhoto.
		String[] values = {accountKey, appEventID, accountID, accountShareFlag, accountShareFirstName,
				accountShareLastName, accountShareEmail, accountSharePosition, accountShareOrganization,
				accountShareCity, accountShareState, accountShareCountry, accountShareTelephoneCell,
				accountShareTelephoneOffice, photo};
		StringBuilder data = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			// The separator goes before every value except the first, so the 15 values give 14
			// separators; with every value null, the text before the answers is "@@@" repeated 14
			// times, 42 characters.
			if (i > 0) data.append("@@@");
			// A null becomes an empty segment rather than the text "null", so every position is
			// still there for the receiver to split.
			data.append(values[i] == null ? "" : values[i]);
		}
		// The answers are appended straight after the photo with no separator, so they land in the
		// last segment, where AccountDetailsData finds them by their leading "!!!!!!". For
		// example, photo "1" and answers "!!!!!!custom211111Yes" give the last segment
		// "1!!!!!!custom211111Yes", which the receiver turns into deletePhoto=1 and custom2=Yes.
		return data.append(answers).toString();
	}
}
