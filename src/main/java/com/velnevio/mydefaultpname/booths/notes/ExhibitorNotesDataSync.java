/*
 * Sends exhibitor notes to the endpoint formed by appending "ExhibitorNotesData" to the inherited
 * SYNC_URL, passing seven field names to PostDataRequest.
 */
package com.velnevio.mydefaultpname.booths.notes;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Uploads the notes on an exhibitor ("ExhibitorNotesData", ExhibitorNotesData.getSyncPostData).
 */
public final class ExhibitorNotesDataSync extends PostDataRequest {

	public ExhibitorNotesDataSync() {
		super(SYNC_URL + "ExhibitorNotesData",
				"accountKey", "eventID", "accountID", "notesID", "boothID", "companyID", "notesText");
	}
}
