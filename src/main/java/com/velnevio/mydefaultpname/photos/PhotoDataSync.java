/*
 * Upload request at the "PhotoData" sync address with five field names, ending in the photo id and
 * bookmark flag.
 */
package com.velnevio.mydefaultpname.photos;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Uploads a photo-roll bookmark ("PhotoData").
 */
public final class PhotoDataSync extends PostDataRequest {

	public PhotoDataSync() {
		super(SYNC_URL + "PhotoData", "accountKey", "eventID", "accountID", "photoID", "bookmarked");
	}
}
