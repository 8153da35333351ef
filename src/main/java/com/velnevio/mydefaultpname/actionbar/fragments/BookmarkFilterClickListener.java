package com.velnevio.mydefaultpname.actionbar.fragments;

import android.view.View;

/**
 * Switches the list between all items and bookmarked items only.
 */
final class BookmarkFilterClickListener implements View.OnClickListener {

	final ESFragmentList fragment;

	BookmarkFilterClickListener(ESFragmentList fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.toggleBookmarkFilter(v);
	}
}
