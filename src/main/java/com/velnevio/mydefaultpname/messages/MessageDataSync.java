package com.velnevio.mydefaultpname.messages;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Sends a message to another attendee ("MessageData"): title is "From FIRST LAST", guid makes
 * resends harmless.
 */
public final class MessageDataSync extends PostDataRequest {

	public MessageDataSync() {
		// The names after the URL are the posted fields; renaming one changes what the server
		// receives.
		super(SYNC_URL + "MessageData",
				"fromAccountID", "eventID", "clientID", "toAccountID", "title", "message", "image", "guid");
	}
}
