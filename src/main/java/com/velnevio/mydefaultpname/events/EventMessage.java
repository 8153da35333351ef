package com.velnevio.mydefaultpname.events;

/**
 * Posted on the EventBus when a download has ended: its type says which (the RetrieveData download type,
 * e.g. 14 messages, 26 My Schedule; 21 leaderboard; -100 the container's event list).
 */
public class EventMessage {

	private final int type;

	public EventMessage(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
