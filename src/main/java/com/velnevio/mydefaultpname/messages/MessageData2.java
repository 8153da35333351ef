package com.velnevio.mydefaultpname.messages;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Sends a message to another attendee ("MessageData"): title is "From FIRST LAST", guid makes
 * resends harmless.
 */
public final class MessageData2 extends PostDataRequest {

	public MessageData2() {
		super(SYNC_URL + "MessageData",
				"fromAccountID", "eventID", "clientID", "toAccountID", "title", "message", "image", "guid");
	}
}
