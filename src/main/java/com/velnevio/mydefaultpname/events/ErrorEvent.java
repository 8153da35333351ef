package com.velnevio.mydefaultpname.events;

/**
 * A failed request or action, with the title and message to show.
 */
public class ErrorEvent extends AlertEvent {

	public ErrorEvent(String title, String message) {
		super(title, message);
	}
}
