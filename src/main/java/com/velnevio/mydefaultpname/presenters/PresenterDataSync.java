/*
 * Builds the upload request for a presenter bookmark, posting these five named fields to the sync
 * URL with "PresenterData" appended.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Uploads a presenter bookmark ("PresenterData").
 */
public final class PresenterDataSync extends PostDataRequest {

	public PresenterDataSync() {
		super(SYNC_URL + "PresenterData", "accountKey", "eventID", "accountID", "presenterID", "bookmarked");
	}
}
