package com.velnevio.mydefaultpname.listable;

/**
 * Data that a ListableAdapter row shows; the style selects which fields make the header,
 * title and subhead.
 */
public interface Listable {

	/** The section header the item is grouped under. */
	String getHeader(int style);

	String getTitle(int style);

	boolean hasSubhead(int style);

	String getSubhead(int style);

	boolean hasBookmark();

	boolean isBookmarked();

	void toggleBookmark();

	boolean isClickable();

	int getIconVisibility();

	boolean hasIcon();

	String getIconURL();

	boolean hasTimestamp();

	String getTimestamp();

	boolean hasFilesize();

	String getFilesize();

	/** Whether the row continues an item of the previous row (e.g. a session's next part). */
	boolean continuable();
}
