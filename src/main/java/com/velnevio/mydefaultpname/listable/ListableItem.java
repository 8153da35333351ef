package com.velnevio.mydefaultpname.listable;

import android.view.View;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * A data item as a list row. The flags choose what the row shows (title form, sort key, ...);
 * the defaults describe a row with a title only, subclasses add the parts their item has.
 */
public abstract class ListableItem {

	protected final Conference conference;
	private final int flags;

	protected ListableItem(Conference conference, int flags) {
		this.conference = conference;
		this.flags = flags;
	}

	protected final boolean hasFlag(int flag) {
		return (flags & flag) == flag;
	}

	public abstract String getTitle();

	/** The key the row is sorted and sectioned by, or null. */
	public abstract String getSortKey();

	public boolean hasPreTitle() {
		return StringUtils.isNotEmpty(getPreTitle());
	}

	public String getPreTitle() {
		return null;
	}

	public boolean hasBookmark() {
		return false;
	}

	public boolean isBookmarked() {
		return false;
	}

	/** Items with a bookmark store the new state; the others have nothing to toggle. */
	public void toggleBookmark() {
	}

	public boolean hasVisited() {
		return false;
	}

	public boolean isVisited() {
		return false;
	}

	/** Items with a visited mark store the new state; the others have nothing to toggle. */
	public void toggleVisited() {
	}

	public boolean hasBadges() {
		return false;
	}

	public String getBadge1Url() {
		return null;
	}

	public String getBadge2Url() {
		return null;
	}

	public boolean hasIcon() {
		return false;
	}

	public int getIconVisibility() {
		return hasIcon() ? View.VISIBLE : View.GONE;
	}

	public String getIconUrl() {
		return null;
	}

	public boolean hasTimestamp() {
		return StringUtils.isNotEmpty(getTimestamp());
	}

	public String getTimestamp() {
		return null;
	}

	/** Downloadable items show the size of their files. */
	public boolean hasFileSize() {
		return isDownloadable();
	}

	public String getFileSize() {
		return null;
	}

	public boolean hasSubhead() {
		return StringUtils.isNotEmpty(getSubhead());
	}

	public CharSequence getSubhead() {
		return null;
	}

	public boolean hasSecondSubhead() {
		return StringUtils.isNotEmpty(getSecondSubhead());
	}

	public String getSecondSubhead() {
		return null;
	}

	public boolean hasExtra() {
		return false;
	}

	public boolean isContinuable() {
		return false;
	}

	/** Whether the item's downloaded files are listed for removal. */
	public boolean isDownloadable() {
		return false;
	}

	/** Deletes the item's downloaded files; returns whether anything was removed. */
	public boolean removeDownloads() {
		return false;
	}

	public boolean hasAudioBadge() {
		return false;
	}
}
