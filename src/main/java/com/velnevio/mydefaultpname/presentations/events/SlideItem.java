package com.velnevio.mydefaultpname.presentations.events;

/**
 * The audio of a slide played to its end (the slide show may advance).
 */
public class SlideItem {

	private final int slideNumber;

	/** @param slideNumber the 0-based index of the slide whose audio finished */
	public SlideItem(int slideNumber) {
		this.slideNumber = slideNumber;
	}

	public int getSlideNumber() {
		return slideNumber;
	}
}
