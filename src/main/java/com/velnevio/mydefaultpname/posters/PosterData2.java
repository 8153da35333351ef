package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Uploads a poster bookmark ("PosterData", PosterData.getSyncPostData).
 */
public final class PosterData2 extends PostDataRequest {

	public PosterData2() {
		super(SYNC_URL + "PosterData", "accountKey", "eventID", "accountID", "posterID", "bookmarked");
	}
}
