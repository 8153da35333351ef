package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Uploads a booth's bookmark and visited flags ("BoothData").
 */
public final class BoothDataSync extends PostDataRequest {

	public BoothDataSync() {
		// The names after the URL are the posted field names, in this order.
		super(SYNC_URL + "BoothData", "accountKey", "eventID", "accountID", "boothID", "bookmarked", "visited");
	}
}
