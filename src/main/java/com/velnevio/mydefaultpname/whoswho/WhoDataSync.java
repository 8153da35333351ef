/*
 * Sets up a PostDataRequest aimed at SYNC_URL followed by "WhoData", passing five names from
 * accountKey to bookmarked.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Uploads a who's who bookmark ("WhoData").
 */
public final class WhoDataSync extends PostDataRequest {

	public WhoDataSync() {
		super(SYNC_URL + "WhoData", "accountKey", "eventID", "accountID", "whoID", "bookmarked");
	}
}
