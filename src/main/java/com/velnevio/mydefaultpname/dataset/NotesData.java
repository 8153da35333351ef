/*
 * ORMLite mapping of the NotesData table: one row per saved note, with plain accessors. Every
 * column except the id is stored as text.
 */
package com.velnevio.mydefaultpname.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The user's note on one slide of a presentation; its drawings are CoordsData rows.
 * Flags are "1"/"0".
 */
@DatabaseTable(tableName = "NotesData")
public class NotesData {

	/**
	 * The id is assigned by the database on insert, so it has a getter but no setter.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String appClientID;
	@DatabaseField
	private String appEventID;
	/**
	 * Together with notesSlideNumber, this names the slide the note belongs to.
	 */
	@DatabaseField
	private String notesPresentationID;
	/**
	 * The slide number is kept as text, like the other columns.
	 */
	@DatabaseField
	private String notesSlideNumber;
	@DatabaseField
	private String notesText;
	/** The slide is bookmarked. */
	@DatabaseField
	private String notesBookmark;
	/** The note belongs to the updated slides. */
	@DatabaseField
	private String notesU;

	/**
	 * ORMLite builds rows read from the table through this no-argument constructor.
	 */
	public NotesData() {
	}

	public int getId() { return id; }
	public void setAppClientID(String appClientID) { this.appClientID = appClientID; }
	public String getAppEventID() { return appEventID; }
	public void setAppEventID(String appEventID) { this.appEventID = appEventID; }
	public String getNotesPresentationID() { return notesPresentationID; }
	public void setNotesPresentationID(String id) { this.notesPresentationID = id; }
	public String getNotesSlideNumber() { return notesSlideNumber; }
	public void setNotesSlideNumber(String notesSlideNumber) { this.notesSlideNumber = notesSlideNumber; }
	public String getNotesText() { return notesText; }
	public void setNotesText(String notesText) { this.notesText = notesText; }
	public String getNotesBookmark() { return notesBookmark; }
	public void setNotesBookmark(String notesBookmark) { this.notesBookmark = notesBookmark; }
	public String getNotesU() { return notesU; }
	public void setNotesU(String notesU) { this.notesU = notesU; }
}
