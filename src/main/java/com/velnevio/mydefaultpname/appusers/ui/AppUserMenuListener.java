package com.velnevio.mydefaultpname.appusers.ui;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.menu.BookmarkMenuListener;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * The favorite icon of the app user page: the shown user's bookmark, stored and synced.
 */
final class AppUserMenuListener implements BookmarkMenuListener {

	final AppUserView view;

	AppUserMenuListener(AppUserView view) {
		this.view = view;
	}

	@Override
	public void toggleBookmark() {
		AppUser user = view.au;
		user.setBookmarked(isBookmarked() ? "0" : "1");
		view.dao.save(user);
		view.syncAppUser(user);
	}

	@Override
	public boolean isBookmarked() {
		return StringUtils.isTrue(view.au.getBookmarked());
	}
}
