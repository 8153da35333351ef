/*
 * Holds one presentation of an event as an ORMLite row in the PresentationData table, keyed by
 * presentationID. Nearly every value is kept as the server's text, including times, counts and
 * flags. The getters expose the stored values, and setters exist only for presenters, slide counts
 * and sizes, audio segments, the PDF code, the bookmark, the calendar event id and the file size.
 * getThumbnailURL hands off to a Presentation wrapper built from this row. toSessionRow derives a
 * separate row that stands for the enclosing session in day lists.
 */
package com.velnevio.mydefaultpname.presentations;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velnevio.mydefaultpname.interfaces.ThumbnailSource;

import java.io.Serializable;

/**
 * A presentation of the event as the server sends it; Presentation wraps it with the
 * slide, audio and PDF logic. Counts and flags stay the server's text.
 */
@DatabaseTable(tableName = "PresentationData")
public class PresentationData implements Serializable, ThumbnailSource {

	/**
	 * Primary key of the table, so the table holds one row per presentation id; rows made by
	 * toSessionRow leave it null.
	 */
	@DatabaseField(id = true)
	private String presentationID;
	@DatabaseField
	private String appClientID;
	@DatabaseField
	private String appEventID;
	/** Harvester id: names the slide, audio and PDF files. */
	@DatabaseField
	private String harvPID;
	@DatabaseField
	private String sessionID;
	@DatabaseField
	private String sessionName;
	@DatabaseField
	private String sessionType;
	/**
	 * toSessionRow copies the session's shown start and end and their Unix forms into a row's
	 * presentation time fields.
	 */
	@DatabaseField
	private String sessionStart;
	@DatabaseField
	private String sessionEnd;
	@DatabaseField
	private String sessionStartUnix;
	@DatabaseField
	private String sessionEndUnix;
	/** "G" = shown in the at-a-glance schedule. */
	@DatabaseField
	private String scheduleCode;
	/** Survey id. */
	@DatabaseField
	private String sID;
	@DatabaseField
	private String presentationTitle;
	/**
	 * The search builder orders by this column with COLLATE NOCASE, so the sort order comes from
	 * this field and not from presentationTitle.
	 */
	@DatabaseField
	private String presentationTitleSorting;
	@DatabaseField
	private String presentationNumber;
	@DatabaseField
	private String numberSorting;
	@DatabaseField
	private String presentationDate;
	@DatabaseField
	private String presentationTimeStart;
	@DatabaseField
	private String presentationTimeEnd;
	/**
	 * Kept as text, so the presentation query orders by CAST(presentationTimeStartUNIX AS
	 * INTEGER); ordered as text, a start of "1000" would come before "999".
	 */
	@DatabaseField
	private String presentationTimeStartUNIX;
	@DatabaseField
	private String presentationTimeEndUNIX;
	/** Set when the times are shown. */
	@DatabaseField
	private String timeDisplay;
	/**
	 * After the start time, the presentation query orders by this room name, ignoring case, so
	 * presentations that start together list by room.
	 */
	@DatabaseField
	private String room;
	@DatabaseField
	private String authorsDisplay;
	@DatabaseField
	private String presentationAbstract;
	/** Footer icon codes. */
	@DatabaseField
	private String buttons;
	@DatabaseField
	private String presenters;
	@DatabaseField
	private String trackName;
	@DatabaseField
	private String multiTracks;
	@DatabaseField
	private String trackBG;
	@DatabaseField
	private String trackFG;
	@DatabaseField
	private String courseName;
	@DatabaseField
	private String category;
	/** JSON {"badges":[...]}. */
	@DatabaseField
	private String badges;
	/** Values of the config's custom fields, "@@@"-separated. */
	@DatabaseField
	private String customPresValues;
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
	private String presentationSlidesCount;
	@DatabaseField
	private String updatedSlideCount;
	/** Retina slide size; set when @2x slides exist. */
	@DatabaseField
	private String size;
	@DatabaseField
	private String updatedSize;
	@DatabaseField
	private String mp3Segments;
	@DatabaseField
	private String updatedMp3Segs;
	/** Audio access levels. */
	@DatabaseField
	private String aal;
	/** "1" = handout on the slide server, "2" = on the conference server. */
	@DatabaseField
	private String pdf;
	@DatabaseField
	private String pdfUnlockCodes;
	@DatabaseField
	private String isPortraitImage;
	@DatabaseField
	private String urlOther;
	@DatabaseField
	private String urlVideo;
	@DatabaseField
	private String urlEval;
	@DatabaseField
	private String bookmarked;
	/** Id of the device calendar event made for the bookmark. */
	@DatabaseField
	private String eventCalendarID;
	/** Bytes of the downloaded slides and audio. */
	@DatabaseField
	private long filesize;

	/**
	 * ORMLite builds rows read from the table through this no-argument constructor; toSessionRow
	 * also uses it, leaving every field it does not copy null and filesize 0.
	 */
	public PresentationData() {
	}

	/** The first slide's image; presentations have one thumbnail size. */
	@Override
	public String getThumbnailURL(String size) {
		// A new Presentation wraps this row and the event id on each call, and its thumbnail URL
		// is returned whatever size is asked for.
		return new Presentation(this, appEventID).getThumbnailURL();
	}

	/** A row without id standing for this presentation's session in a day list. */
	public PresentationData toSessionRow() {
		// The session row is a new object, so this presentation stays unchanged; it gets no id,
		// bookmark, slides or track values.
		PresentationData row = new PresentationData();
		row.appClientID = appClientID;
		row.appEventID = appEventID;
		row.sessionID = sessionID;
		row.sessionName = sessionName;
		// The session name doubles as the title, so the day list shows the session rather than the
		// presentation.
		row.presentationTitle = sessionName;
		row.presentationDate = presentationDate;
		// Session times replace the presentation's own: a presentation from 10:15 to 10:30 inside
		// a session from 10:00 to 12:00 gives a row showing 10:00 to 12:00, while the date and
		// room stay this presentation's.
		row.presentationTimeStart = sessionStart;
		row.presentationTimeEnd = sessionEnd;
		row.presentationTimeStartUNIX = sessionStartUnix;
		row.presentationTimeEndUNIX = sessionEndUnix;
		row.room = room;
		return row;
	}

	public String getId() { return presentationID; }
	public String getAppClientID() { return appClientID; }
	public String getAppEventID() { return appEventID; }
	public String getHarvPID() { return harvPID; }
	public String getSessionID() { return sessionID; }
	public String getSessionName() { return sessionName; }
	public String getScheduleCode() { return scheduleCode; }
	public String getSID() { return sID; }
	public String getTitle() { return presentationTitle; }
	public String getTitleSorting() { return presentationTitleSorting; }
	public String getNumber() { return presentationNumber; }
	public String getNumberSorting() { return numberSorting; }
	public String getDate() { return presentationDate; }
	public String getStart() { return presentationTimeStart; }
	public String getEnd() { return presentationTimeEnd; }
	public String getStartUNIX() { return presentationTimeStartUNIX; }
	public String getEndUNIX() { return presentationTimeEndUNIX; }
	public String getTimeDisplay() { return timeDisplay; }
	public String getRoom() { return room; }
	public String getAuthorsDisplay() { return authorsDisplay; }
	public String getAbstract() { return presentationAbstract; }
	public String getButtons() { return buttons; }
	public String getPresenters() { return presenters; }
	/**
	 * These setters replace stored text only in this object; nothing in this class writes the row
	 * back to the table.
	 */
	public void setPresenters(String presenters) { this.presenters = presenters; }
	public String getTrackName() { return trackName; }
	public String getTrackBG() { return trackBG; }
	public String getTrackFG() { return trackFG; }
	public String getCourseName() { return courseName; }
	public String getCategory() { return category; }
	public String getBadges() { return badges; }
	public String getCustomPresValues() { return customPresValues; }
	public String getSlideCount() { return presentationSlidesCount; }
	public void setSlideCount(String count) { this.presentationSlidesCount = count; }
	public String getUpdatedSlideCount() { return updatedSlideCount; }
	public void setUpdatedSlideCount(String count) { this.updatedSlideCount = count; }
	public String getSize() { return size; }
	public void setSize(String size) { this.size = size; }
	public String getUpdatedSize() { return updatedSize; }
	public void setUpdatedSize(String updatedSize) { this.updatedSize = updatedSize; }
	public String getMp3Segs() { return mp3Segments; }
	public void setMp3Segs(String segments) { this.mp3Segments = segments; }
	public String getUpdatedMp3Segs() { return updatedMp3Segs; }
	public void setUpdatedMp3Segs(String segments) { this.updatedMp3Segs = segments; }
	public String getAal() { return aal; }
	public String getPdf() { return pdf; }
	public void setPdf(String pdf) { this.pdf = pdf; }
	public String getPdfUnlockCodes() { return pdfUnlockCodes; }
	public String getIsPortraitImage() { return isPortraitImage; }
	public String getUrlOther() { return urlOther; }
	public String getUrlVideo() { return urlVideo; }
	public String getUrlEval() { return urlEval; }
	/**
	 * The bookmark is text, like the other flags; PresentationDataSync uploads a field of the same
	 * name.
	 */
	public String getBookmarked() { return bookmarked; }
	public void setBookmarked(String bookmarked) { this.bookmarked = bookmarked; }
	public String getEventCalendarID() { return eventCalendarID; }
	public void setEventCalendarID(String eventCalendarID) { this.eventCalendarID = eventCalendarID; }
	public long getFilesize() { return filesize; }
	public void setFilesize(long filesize) { this.filesize = filesize; }
}
