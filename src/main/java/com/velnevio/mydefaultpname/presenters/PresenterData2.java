package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Uploads a presenter bookmark ("PresenterData").
 */
public final class PresenterData2 extends PostDataRequest {

	public PresenterData2() {
		super(SYNC_URL + "PresenterData", "accountKey", "eventID", "accountID", "presenterID", "bookmarked");
	}
}
