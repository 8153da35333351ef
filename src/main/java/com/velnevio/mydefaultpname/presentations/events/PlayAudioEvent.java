package com.velnevio.mydefaultpname.presentations.events;

/**
 * Asks the presentation player to play the audio of the shown slide.
 */
public class PlayAudioEvent {

	private final int slideNumber;

	/** @param slideNumber the 1-based slide shown when the user asked */
	public PlayAudioEvent(int slideNumber) {
		this.slideNumber = slideNumber;
	}

	public int getSlideNumber() {
		return slideNumber;
	}
}
