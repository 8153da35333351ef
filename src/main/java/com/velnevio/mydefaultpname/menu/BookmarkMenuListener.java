package com.velnevio.mydefaultpname.menu;

/**
 * The bookmark state behind a favorite menu icon.
 */
public interface BookmarkMenuListener {

	/**
	 * Flips the bookmark state that isBookmarked reports.
	 */
	void toggleBookmark();

	boolean isBookmarked();
}
