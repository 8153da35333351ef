package com.velnevio.mydefaultpname.meeting;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Uploads a personal meeting ("MeetingData", MeetingData.createSyncable; delete "1" removes it).
 */
public final class MeetingDataSync extends PostDataRequest {

	public MeetingDataSync() {
		// The posted field names, in this order. "delete" comes last and is "1" for a removal.
		super(SYNC_URL + "MeetingData",
				"accountID", "eventID", "clientID", "meetingID", "title", "date", "startTime", "endTime",
				"location", "notes", "startUnix", "endUnix", "delete");
	}
}
