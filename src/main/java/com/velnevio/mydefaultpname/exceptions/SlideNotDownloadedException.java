package com.velnevio.mydefaultpname.exceptions;

/**
 * A slide image is not in the disk cache yet.
 */
public class SlideNotDownloadedException extends Exception {

	public SlideNotDownloadedException(String message) {
		super(message);
	}
}
