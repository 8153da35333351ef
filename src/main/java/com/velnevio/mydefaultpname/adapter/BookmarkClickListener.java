/*
 * Changes the Listable in place, then notifyDataSetChanged redraws all rows, not just the tapped
 * one. Unlike PosterBookmarkListener, this listener queues nothing for sync.
 */
package com.velnevio.mydefaultpname.adapter;

import android.view.View;

import com.velnevio.mydefaultpname.listable.Listable;

/**
 * Toggles the bookmark of a ListableAdapter row.
 */
final class BookmarkClickListener implements View.OnClickListener {

	final ListableAdapter adapter;
	final Listable listable;

	BookmarkClickListener(ListableAdapter adapter, Listable listable) {
		this.adapter = adapter;
		this.listable = listable;
	}

	@Override
	public void onClick(View v) {
		listable.toggleBookmark();
		adapter.notifyDataSetChanged();
	}
}
