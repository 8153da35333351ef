/*
 * Keeps a SectionHeaderAdapter in step with the adapter it wraps: each range change, insert or
 * remove falls through to onChanged, which turns headers on only while the wrapped adapter has
 * items and then redraws everything.
 */
package com.velnevio.mydefaultpname.recycler;

import android.support.v7.widget.RecyclerView;

/**
 * Refreshes a SectionHeaderAdapter when its wrapped adapter changes; headers show only while
 * there are items.
 */
final class AdapterDataObserver extends RecyclerView.AdapterDataObserver {

	final SectionHeaderAdapter adapter;

	AdapterDataObserver(SectionHeaderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onChanged() {
		// With zero items headers switch off, so an empty list shows no headers.
		adapter.headersEnabled = adapter.wrappedAdapter.getItemCount() > 0;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemRangeChanged(int positionStart, int itemCount) {
		onChanged();
	}

	@Override
	public void onItemRangeInserted(int positionStart, int itemCount) {
		onChanged();
	}

	@Override
	public void onItemRangeRemoved(int positionStart, int itemCount) {
		onChanged();
	}
}
