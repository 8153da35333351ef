package com.velnevio.mydefaultpname.managecontent;

import android.view.View;

import com.velnevio.mydefaultpname.listable.ListableItem;

/**
 * Toggles the bookmark of a content row (set on its bookmark icon).
 */
final class RowIconClickListener implements View.OnClickListener {

	final ContentListAdapter adapter;
	final ListableItem item;

	RowIconClickListener(ContentListAdapter adapter, ListableItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		item.toggleBookmark();
		adapter.notifyDataSetChanged();
	}
}
