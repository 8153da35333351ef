/*
 * Forms a pair with RowInfoClickListener: this one flips the visited mark and that one the
 * bookmark. Each then redraws the whole list through notifyDataSetChanged.
 */
package com.velnevio.mydefaultpname.adapter;

import android.view.View;

import com.velnevio.mydefaultpname.listable.ListableItem;

/**
 * Toggles the visited mark of a universal search row.
 */
final class RowActionClickListener implements View.OnClickListener {

	final UniversalSearchExpandableAdapter adapter;
	final ListableItem item;

	RowActionClickListener(UniversalSearchExpandableAdapter adapter, ListableItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		item.toggleVisited();
		adapter.notifyDataSetChanged();
	}
}
