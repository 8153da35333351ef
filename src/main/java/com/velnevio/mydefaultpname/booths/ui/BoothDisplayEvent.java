package com.velnevio.mydefaultpname.booths.ui;

/** A booth was tapped on the map: show its page. */
public final class BoothDisplayEvent {

	private final String boothId;

	public BoothDisplayEvent(String boothId) {
		this.boothId = boothId;
	}

	public String getBoothId() {
		return boothId;
	}
}
