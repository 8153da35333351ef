package com.velnevio.mydefaultpname.interfaces;

/**
 * An item shown as a thumbnail in the thumbnail grid (presentations, posters).
 */
public interface ThumbnailSource {

	/** URL of the item's thumbnail image in the given size code */
	String getThumbnailURL(String size);
}
