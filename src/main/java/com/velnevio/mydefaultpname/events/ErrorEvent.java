package com.velnevio.mydefaultpname.events;

/**
 * A failed request or action, with the title and message to show.
 */
public class ErrorEvent {

	public final String title;
	public final String message;

	public ErrorEvent(String title, String message) {
		this.title = title;
		this.message = message;
	}
}
