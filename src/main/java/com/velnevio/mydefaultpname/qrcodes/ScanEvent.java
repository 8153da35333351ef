package com.velnevio.mydefaultpname.qrcodes;

/**
 * Posted on the EventBus when a QR code was scanned for the screen that asked for it (e.g. a task's code).
 */
public class ScanEvent {

	private final String text;

	public ScanEvent(String text) {
		this.text = text;
	}

	/** The scanned text. */
	public String getText() {
		return text;
	}
}
