package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Uploads a scavenger-hunt answer ("TaskData"; correct is 1 or 0).
 */
public final class TaskData2 extends PostDataRequest {

	public TaskData2() {
		super(SYNC_URL + "TaskData", "accountID", "eventID", "clientID", "taskID", "answer", "correct");
	}
}
