package com.velnevio.mydefaultpname.interfaces;

/**
 * Told when a slide is picked from the slide list.
 */
public interface SlideListener {

	/** Shows the slide with the given 1-based number */
	void getSlideBitmap(int slideNumber);
}
