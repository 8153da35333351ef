/*
 * Changes the item's bookmark in place and redraws every row. Any storing or syncing of the change
 * is left to toggleBookmark, since this listener calls nothing else.
 */
package com.velnevio.mydefaultpname.adapter;

import android.view.View;

import com.velnevio.mydefaultpname.listable.ListableItem;

/**
 * Toggles the bookmark of a universal search row.
 */
final class RowInfoClickListener implements View.OnClickListener {

	final UniversalSearchExpandableAdapter adapter;
	final ListableItem item;

	RowInfoClickListener(UniversalSearchExpandableAdapter adapter, ListableItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		item.toggleBookmark();
		adapter.notifyDataSetChanged();
	}
}
