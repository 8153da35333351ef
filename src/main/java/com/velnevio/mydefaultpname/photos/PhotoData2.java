package com.velnevio.mydefaultpname.photos;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Uploads a photo-roll bookmark ("PhotoData").
 */
public final class PhotoData2 extends PostDataRequest {

	public PhotoData2() {
		super(SYNC_URL + "PhotoData", "accountKey", "eventID", "accountID", "photoID", "bookmarked");
	}
}
