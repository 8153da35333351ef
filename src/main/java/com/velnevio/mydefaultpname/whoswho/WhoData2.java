package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Uploads a who's who bookmark ("WhoData").
 */
public final class WhoData2 extends PostDataRequest {

	public WhoData2() {
		super(SYNC_URL + "WhoData", "accountKey", "eventID", "accountID", "whoID", "bookmarked");
	}
}
