/*
 * Adapts one PresenterData row to a list row by wrapping it in a Presenter. The title, sort key,
 * subhead and bookmark are all taken from that Presenter, and the photo also depends on the row's
 * flags.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * A presenter as a row of the search and content lists: name, organization, bookmark, and the
 * photo when flag 33554432 (speaker photos shown) is set.
 */
public class PresenterListable extends ListableItem {

	/**
	 * 33554432 is 1 << 25, a single bit tested in the item's flags.
	 */
	private static final int SHOW_PHOTO = 33554432;

	private final Presenter presenter;

	public PresenterListable(PresenterData data, Conference conference, int flags) {
		super(conference, flags);
		this.presenter = new Presenter(data);
	}

	@Override
	public String getTitle() {
		return presenter.getPresenterFullName();
	}

	@Override
	public String getSortKey() {
		// Rows sort by last name, although the title shows the full name.
		return presenter.getLastName();
	}

	@Override
	public CharSequence getSubhead() {
		return presenter.getPresenterOrganization();
	}

	@Override
	public boolean hasBookmark() {
		// Every presenter row offers a bookmark, whatever its flags.
		return true;
	}

	@Override
	public boolean isBookmarked() {
		return presenter.isBookmarked();
	}

	@Override
	public void toggleBookmark() {
		presenter.toggleBookmark();
	}

	@Override
	public boolean hasIcon() {
		// An icon shows only when the flag bit is set and the presenter has a photo URL.
		return hasFlag(SHOW_PHOTO) && StringUtils.isNotEmpty(presenter.getIconURL());
	}

	@Override
	public String getIconUrl() {
		return presenter.getIconURL();
	}
}
