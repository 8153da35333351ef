/*
 * An ORMLite row for the user's note on a booth, keyed by notesID and tied to a booth, company,
 * event, client and account. The audio memo is not a column but a file whose name is built from
 * notesID, so the row and the file stay linked only through that ID. getSyncPostData flattens the
 * note together with account values into one delimited string for upload.
 */
package com.velnevio.mydefaultpname.booths.notes;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velnevio.mydefaultpname.account.AccountDetails;

import java.io.File;
import java.util.Arrays;

/**
 * The user's note on a booth: a text and an optional recorded audio memo.
 */
@DatabaseTable(tableName = "ExhibitorNotesData")
public class ExhibitorNotesData {

	/** A UUID made on the device. */
	@DatabaseField(id = true)
	private String notesID;
	@DatabaseField
	private String notesBoothID;
	@DatabaseField
	private String notesCompanyID;
	@DatabaseField
	private String notesEventID;
	@DatabaseField
	private String notesClientID;
	@DatabaseField
	private String notesAccountID;
	@DatabaseField
	private String notesText;
	/**
	 * The app* columns tag the row with the event it is held for; ExhibitorNotesRepository filters
	 * on appEventID, not notesEventID.
	 */
	@DatabaseField
	private String appClientID;
	@DatabaseField
	private String appEventID;

	public ExhibitorNotesData() {
	}

	/** Path of this note's audio memo (MPEG-4/AAC) in the given directory. */
	public String getAudioURI(String dir) {
		// Example: dir "/notes" and notesID "abc" give "/notes/exhibitor-note-abc.m4a"; with
		// notesID unset the concatenation yields "exhibitor-note-null.m4a".
		return dir + "/exhibitor-note-" + notesID + ".m4a";
	}

	public boolean hasAudio(String dir) {
		// Checks the disk on every call and creates nothing; true only if a file already exists at
		// that path.
		return new File(getAudioURI(dir)).exists();
	}

	/** accountKey@@@eventID@@@accountID@@@notesID@@@boothID@@@companyID@@@text */
	public String getSyncPostData(AccountDetails account) {
		// Seven parts in this fixed order, joined by "@@@"; a null part is appended as the text
		// "null".
		return TextUtils.join("@@@", Arrays.asList(account.getAccountKey(), notesEventID,
				account.getAccountID(), notesID, notesBoothID, notesCompanyID, notesText));
	}

	public String getNotesID() { return notesID; }
	public void setNotesID(String notesID) { this.notesID = notesID; }
	public void setNotesBoothID(String notesBoothID) { this.notesBoothID = notesBoothID; }
	public void setNotesCompanyID(String notesCompanyID) { this.notesCompanyID = notesCompanyID; }
	public void setNotesEventID(String notesEventID) { this.notesEventID = notesEventID; }
	public void setNotesClientID(String notesClientID) { this.notesClientID = notesClientID; }
	public void setNotesAccountID(String notesAccountID) { this.notesAccountID = notesAccountID; }
	public String getNotesText() { return notesText; }
	public void setNotesText(String notesText) { this.notesText = notesText; }
	public void setAppClientID(String appClientID) { this.appClientID = appClientID; }
	public void setAppEventID(String appEventID) { this.appEventID = appEventID; }
}
