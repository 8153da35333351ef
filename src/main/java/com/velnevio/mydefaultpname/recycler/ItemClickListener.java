/*
 * Each row gets its own listener holding its position; a tap toasts that row's number, counted
 * from one, using the adapter's context.
 */
package com.velnevio.mydefaultpname.recycler;

import android.view.View;
import android.widget.Toast;

/**
 * Shows which row of the example list was tapped.
 */
final class ItemClickListener implements View.OnClickListener {

	final RecyclerViewAdapter<?> adapter;
	final int position;

	ItemClickListener(RecyclerViewAdapter<?> adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(adapter.context, "Clicked row " + (position + 1), Toast.LENGTH_SHORT).show();
	}
}
