package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.menu.BookmarkMenuListener;
import com.velnevio.mydefaultpname.utils.StringUtils;

import de.greenrobot.event.EventBus;

/** The favorite icon of the booth page: stores and syncs the bookmark, updates list and map */
final class ShareMenuListener implements BookmarkMenuListener {

	final ExhibitorDisplayFrag fragment;

	ShareMenuListener(ExhibitorDisplayFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean isBookmarked() {
		return StringUtils.isTrue(fragment.booth.getBookmarked());
	}

	@Override
	public void toggleBookmark() {
		fragment.booth.setBookmarked(isBookmarked() ? "0" : "1");
		fragment.boothStore.saveState(fragment.getActivity(), fragment.getConference(), fragment.booth);
		EventBus.getDefault().post(new BoothBookmarkEvent(fragment.booth));
	}
}
