package com.velnevio.mydefaultpname.listable;

import android.view.View;

/**
 * Data that a ListableAdapter row shows; the style selects which fields make the header,
 * title and subhead. The defaults describe a clickable row with a bookmark, its icon shown when it has one,
 * and no timestamp or file size.
 */
public abstract class Listable {

	/** The section header the item is grouped under. */
	public abstract String getHeader(int style);

	public abstract String getTitle(int style);

	public abstract boolean hasSubhead(int style);

	public abstract String getSubhead(int style);

	public boolean hasBookmark() {
		return true;
	}

	public abstract boolean isBookmarked();

	public abstract void toggleBookmark();

	public boolean isClickable() {
		return true;
	}

	public int getIconVisibility() {
		return hasIcon() ? View.VISIBLE : View.GONE;
	}

	public abstract boolean hasIcon();

	public abstract String getIconURL();

	public boolean hasTimestamp() {
		return false;
	}

	public String getTimestamp() {
		return null;
	}

	public boolean hasFilesize() {
		return false;
	}

	public String getFilesize() {
		return null;
	}

	/** Whether the row continues an item of the previous row (e.g. a session's next part). */
	public abstract boolean continuable();
}
