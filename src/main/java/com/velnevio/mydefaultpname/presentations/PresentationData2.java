package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Uploads a presentation bookmark ("PresentationData", Presentation.getSyncPostData).
 */
public final class PresentationData2 extends PostDataRequest {

	public PresentationData2() {
		super(SYNC_URL + "PresentationData", "accountKey", "eventID", "accountID", "presentationID", "bookmarked");
	}
}
