package com.velnevio.mydefaultpname.events;

/**
 * A short message for the screen in front to show.
 */
public class ShowMessageEvent {

	public final String message;

	public ShowMessageEvent(String message) {
		this.message = message;
	}
}
