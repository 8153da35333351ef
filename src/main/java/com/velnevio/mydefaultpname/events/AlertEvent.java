package com.velnevio.mydefaultpname.events;

/**
 * Asks the screen in front to show an alert dialog.
 */
public class AlertEvent {

	public final String title;
	public final String message;

	public AlertEvent(String title, String message) {
		this.title = title;
		this.message = message;
	}
}
