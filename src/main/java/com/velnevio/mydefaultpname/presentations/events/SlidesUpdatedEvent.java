package com.velnevio.mydefaultpname.presentations.events;

/**
 * Tells the presentation player whether the updated slides (and their audio) are shown.
 */
public class SlidesUpdatedEvent {

	private final boolean updated;

	public SlidesUpdatedEvent(boolean updated) {
		this.updated = updated;
	}

	public boolean isUpdated() {
		return updated;
	}
}
