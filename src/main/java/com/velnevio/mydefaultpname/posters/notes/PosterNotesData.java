package com.velnevio.mydefaultpname.posters.notes;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Uploads the notes on a poster ("PosterNotesData", PosterData.getSyncPostNotesData).
 */
public final class PosterNotesData extends PostDataRequest {

	public PosterNotesData() {
		super(SYNC_URL + "PosterNotesData", "accountKey", "eventID", "accountID", "posterID", "notes");
	}
}
