/*
 * Connects a bio page's bookmark menu to one presenter: the menu asks isBookmarked for the icon
 * state, and a tap calls toggleBookmark, both passed straight to the Presenter.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import com.velnevio.mydefaultpname.menu.BookmarkMenuListener;
import com.velnevio.mydefaultpname.presenters.Presenter;

/**
 * The favorite icon of a bio page.
 */
final class PresenterMenuHandler implements BookmarkMenuListener {

	final ArrayListFragment fragment;
	final Presenter presenter;

	PresenterMenuHandler(ArrayListFragment fragment, Presenter presenter) {
		this.fragment = fragment;
		this.presenter = presenter;
	}

	@Override
	public void toggleBookmark() {
		presenter.toggleBookmark();
	}

	@Override
	public boolean isBookmarked() {
		return presenter.isBookmarked();
	}
}
