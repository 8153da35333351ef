package com.velnevio.mydefaultpname.meeting;

import com.velnevio.mydefaultpname.presentations.Presentation;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One row of My Schedule: a bookmarked presentation or one of the user's meetings.
 * Rows sort by start time and are sectioned by their day.
 */
public final class SearchResult implements Comparable<SearchResult> {

	String id;
	boolean presentation;
	String startUnix;
	String title;
	String subtitle;
	String details;
	String thumbnail;
	int icon;
	Presentation presentationItem;
	MeetingData meeting;

	SearchResult() {
	}

	/** The day of the start, e.g. "Monday, June 6, 2016" */
	public String getSection() {
		return new SimpleDateFormat("EEEE, MMMM d, yyyy").format(new Date(getStart() * 1000L));
	}

	public boolean isPresentation() {
		return presentation;
	}

	public String getId() {
		return id;
	}

	public Presentation getPresentation() {
		return presentationItem;
	}

	public MeetingData getMeeting() {
		return meeting;
	}

	public String getTitle() {
		return title;
	}

	/** The time line, then the details (room, authors or location) on the next line */
	public String getSubtitle() {
		if (details == null) {
			return subtitle;
		}
		return subtitle == null ? details : subtitle + "<br/>" + details;
	}

	/** The presentation's slide thumbnail, or null */
	public String getIconUrl() {
		return thumbnail;
	}

	/** The drawable id of the row's marker: the yellow star, or the meeting icon */
	public int getBookmarkIcon() {
		return icon;
	}

	private long getStart() {
		try {
			return Long.parseLong(startUnix);
		} catch (NumberFormatException e) {
			return 0L;
		}
	}

	@Override
	public int compareTo(SearchResult other) {
		int byStart = Long.valueOf(getStart()).compareTo(other.getStart());
		if (byStart != 0) {
			return byStart;
		}
		return String.valueOf(title).compareToIgnoreCase(String.valueOf(other.title));
	}
}
