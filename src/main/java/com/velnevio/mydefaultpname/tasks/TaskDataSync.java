package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Uploads a scavenger-hunt answer ("TaskData"; correct is 1 or 0).
 */
public final class TaskDataSync extends PostDataRequest {

	public TaskDataSync() {
		// The endpoint is SYNC_URL plus "TaskData", with one field per listed name.
		super(SYNC_URL + "TaskData", "accountID", "eventID", "clientID", "taskID", "answer", "correct");
	}
}
