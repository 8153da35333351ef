package com.velnevio.mydefaultpname.presentations.events;

/**
 * Another slide is shown: the presentation player stops the audio of the previous one.
 */
public class SlideChangedEvent {

	private final int slideIndex;

	/** @param slideIndex the 0-based index of the shown slide */
	public SlideChangedEvent(int slideIndex) {
		this.slideIndex = slideIndex;
	}

	public int getSlideIndex() {
		return slideIndex;
	}
}
