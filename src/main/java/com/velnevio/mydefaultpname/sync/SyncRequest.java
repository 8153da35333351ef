package com.velnevio.mydefaultpname.sync;

/**
 * Sends one kind of queued upload (see {@link DataClassRegistry}) to the server.
 */
public interface SyncRequest {

	/** POSTs the row's fields; true when the server took them (the row may then be deleted). */
	boolean send(SyncData data);
}
