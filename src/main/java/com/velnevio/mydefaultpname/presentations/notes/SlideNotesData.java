package com.velnevio.mydefaultpname.presentations.notes;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Uploads the note and bookmark of one slide ("SlideNotesData"; notesU "1" = the updated slides).
 */
public final class SlideNotesData extends PostDataRequest {

	public SlideNotesData() {
		super(SYNC_URL + "SlideNotesData",
				"accountKey", "eventID", "presentationID", "slideNumber", "notesText", "bookmark",
				"accountID", "firstName", "lastName", "email", "notesU");
	}
}
