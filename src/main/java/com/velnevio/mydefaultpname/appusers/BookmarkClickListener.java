package com.velnevio.mydefaultpname.appusers;

import android.view.View;

import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * The star of an app user row: toggles the bookmark, stores and syncs it.
 */
final class BookmarkClickListener implements View.OnClickListener {

	final AppUserSearchAdapter adapter;
	final AppUser user;

	BookmarkClickListener(AppUserSearchAdapter adapter, AppUser user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		user.setBookmarked(StringUtils.isTrue(user.getBookmarked()) ? "0" : "1");
		AppUserDao dao = new AppUserDao(v.getContext(), adapter.conference);
		dao.save(user);
		dao.close();
		adapter.syncBookmark(user);
		adapter.notifyDataSetChanged();
	}
}
