package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Uploads the bookmark of a poster's speaker ("PosterSpeakerData"; the speaker is known by the poster's id).
 */
public final class PosterSpeakerData extends PostDataRequest {

	public PosterSpeakerData() {
		super(SYNC_URL + "PosterSpeakerData", "accountKey", "eventID", "accountID", "posterID", "bookmarked");
	}
}
