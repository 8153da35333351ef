/*
 * Builds the upload request for a presentation bookmark, posting these five named fields to the
 * sync URL with "PresentationData" appended.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Uploads a presentation bookmark ("PresentationData", Presentation.getSyncPostData).
 */
public final class PresentationDataSync extends PostDataRequest {

	public PresentationDataSync() {
		super(SYNC_URL + "PresentationData", "accountKey", "eventID", "accountID", "presentationID", "bookmarked");
	}
}
