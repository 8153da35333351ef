package com.velnevio.mydefaultpname.managecontent;

import android.view.View;

import com.velnevio.mydefaultpname.listable.ListableItem;

/**
 * Toggles the visited mark of a content row (set on its visited icon).
 */
final class RowBookmarkClickListener implements View.OnClickListener {

	final ContentListAdapter adapter;
	final ListableItem item;

	RowBookmarkClickListener(ContentListAdapter adapter, ListableItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		item.toggleVisited();
		adapter.notifyDataSetChanged();
	}
}
