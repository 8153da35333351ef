package com.velnevio.mydefaultpname.events;

/**
 * Posted on the EventBus when a download failed; its code says which (-100 the container's event list).
 */
public class DataEvent {

	private final int code;

	public DataEvent(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
