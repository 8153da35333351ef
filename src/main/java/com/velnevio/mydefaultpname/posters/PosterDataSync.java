/*
 * Same shape as the photo bookmark upload, but at the "PosterData" address with posterID in place
 * of photoID.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Uploads a poster bookmark ("PosterData", PosterData.getSyncPostData).
 */
public final class PosterDataSync extends PostDataRequest {

	public PosterDataSync() {
		super(SYNC_URL + "PosterData", "accountKey", "eventID", "accountID", "posterID", "bookmarked");
	}
}
