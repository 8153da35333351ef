package com.velnevio.mydefaultpname.booths.ui;

/** A booth was picked in the exhibitor list: show its page. */
public final class BoothSelectedEvent {

	private final String boothId;

	public BoothSelectedEvent(String boothId) {
		this.boothId = boothId;
	}

	public String getBoothId() {
		return boothId;
	}
}
