/*
 * ORMLite entity for a meeting the user created, stored in the MeetingData table under a generated
 * id. Apart from plain getters and setters, it converts its start into the event's time frame for
 * sorting, builds the time-span text of its row, and queues itself for server sync as one
 * "@@@"-joined record.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.Context;
import android.text.TextUtils;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.TimeOffset;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Arrays;
import java.util.Calendar;

/**
 * A meeting the user added to "My Schedule". Date is "MM/dd/yyyy", times "h:mm AM", unix times in seconds.
 */
@DatabaseTable(tableName = "MeetingData")
public class MeetingData {

	/**
	 * Assigned by ORMLite on insert; it stays 0 until then, and createSyncable sends it both as
	 * the data id and as a record field.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private String appClientID;

	@DatabaseField
	private String appEventID;

	@DatabaseField
	private String title;

	@DatabaseField
	private String notes;

	@DatabaseField
	private String location;

	@DatabaseField
	private String date;

	@DatabaseField
	private String startTime;

	@DatabaseField
	private String endTime;

	/**
	 * Kept as text; getStartUnix parses startUnix, so it must hold a whole number of seconds or
	 * that call throws.
	 */
	@DatabaseField
	private String startUnix;

	@DatabaseField
	private String endUnix;

	public int getId() {
		return id;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setStartUnix(String startUnix) {
		this.startUnix = startUnix;
	}

	public void setEndUnix(String endUnix) {
		this.endUnix = endUnix;
	}

	/** The start in the event's time frame (as presentations give it), so both sort together. */
	public String getStartUnix(TimeOffset offset) {
		// The stored seconds are parsed to a long, shifted by the offset and turned back into a
		// string; a null or non-numeric startUnix throws NumberFormatException.
		return String.valueOf(offset.apply(Long.parseLong(startUnix)));
	}

	/** "start - end", after the date (without the year when it is now's year). */
	public String getDisplayTimeSpan(Calendar now) {
		String day = date;
		// When the date ends with "/" plus now's year, everything from the last slash on is cut,
		// leaving "MM/dd"; a date from another year keeps the full form, and a null date is
		// printed as "null" in the span.
		if (date != null && date.endsWith("/" + now.get(Calendar.YEAR))) {
			day = date.substring(0, date.lastIndexOf('/'));
		}
		return day + " " + startTime + " - " + endTime;
	}

	/** Queues this meeting for upload ("MeetingData"); delete tells the server to remove it. */
	public void createSyncable(Context context, SyncManager syncManager, Conference conference, boolean delete) {
		SyncData data = new SyncData();
		data.setDataId(String.valueOf(id));
		data.setDataType("MeetingData");
		// Fields go in this fixed order: account id, event id, client id, meeting id, title, date,
		// start and end time, location, notes, start and end unix time, and last "1" to delete or
		// "0" to keep.
		data.setPostData(TextUtils.join("@@@", Arrays.asList(conference.getAccount().getAccountID(), appEventID,
				appClientID, String.valueOf(id), title, date, startTime, endTime, location, notes, startUnix, endUnix,
				delete ? "1" : "0")));
		syncManager.addSyncData(data);
		// The passed SyncManager is closed here, after the record is added and before the sync is
		// started with the same data.
		syncManager.close();
		Navigator.startSync(context, data);
	}
}
