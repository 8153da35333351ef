package com.velnevio.mydefaultpname.glance;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A cell of the presentation grid (its content is drawn by BlockDecoration); a tap opens it.
 */
final class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	private final PresentationGridAdapter adapter;

	GridViewHolder(View itemView, PresentationGridAdapter adapter) {
		super(itemView);
		this.adapter = adapter;
		itemView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		adapter.dispatchItemClick(this);
	}
}
