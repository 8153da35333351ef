package com.velnevio.mydefaultpname.messages;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An alert or a person-to-person message of an event. Flags (viewed, bookmarked) are "1"/"0" strings.
 */
@DatabaseTable(tableName = "MessageData")
public class MessageData {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private String appClientID;

	@DatabaseField
	private String appEventID;

	/** Server-wide id of the message; messages are opened by it. */
	@DatabaseField
	private String guid;

	/** "0" for alerts; "m" for messages written on this device. */
	@DatabaseField
	private String type;

	@DatabaseField
	private String title;

	@DatabaseField
	private String msg;

	/** Account id of the sender. */
	@DatabaseField
	private String from;

	/** Account id of the recipient. */
	@DatabaseField
	private String to;

	/** Seconds since the epoch, as a string. */
	@DatabaseField
	private String sentUnixTimeStamp;

	@DatabaseField
	private String viewed = "0";

	@DatabaseField
	private String bookmarked;

	@DatabaseField
	private String image;

	@DatabaseField
	private String link;

	/** The local row id (set once the message is stored). */
	public String getId() {
		return String.valueOf(id);
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getSentUnixTimeStamp() {
		return sentUnixTimeStamp;
	}

	public void setSentUnixTimeStamp(String sentUnixTimeStamp) {
		this.sentUnixTimeStamp = sentUnixTimeStamp;
	}

	public String getViewed() {
		return viewed;
	}

	public void setViewed(String viewed) {
		this.viewed = viewed;
	}

	public String getBookmarked() {
		return bookmarked;
	}

	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
