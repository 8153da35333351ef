package com.velnevio.mydefaultpname.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the text view of a section header row.
 */
final class HeaderViewHolder extends RecyclerView.ViewHolder {

	final TextView sectionText;

	HeaderViewHolder(View itemView, int textId) {
		super(itemView);
		sectionText = (TextView) itemView.findViewById(textId);
	}
}
