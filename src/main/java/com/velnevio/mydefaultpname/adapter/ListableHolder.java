/*
 * Every view is final and set only by the constructor, so a holder keeps the same eight references
 * for its whole life. Here continuable is a TextView, while PresentationHolder uses an ImageView
 * for it.
 */
package com.velnevio.mydefaultpname.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a ListableAdapter row.
 */
final class ListableHolder {

	final TextView title;
	final ImageView icon;
	final ImageView bookmark;
	final TextView subhead;
	final TextView secondSubhead;
	final TextView filesize;
	final TextView timestamp;
	final TextView continuable;

	ListableHolder(TextView title, ImageView icon, ImageView bookmark, TextView subhead, TextView secondSubhead,
			TextView filesize, TextView timestamp, TextView continuable) {
		this.title = title;
		this.icon = icon;
		this.bookmark = bookmark;
		this.subhead = subhead;
		this.secondSubhead = secondSubhead;
		this.filesize = filesize;
		this.timestamp = timestamp;
		this.continuable = continuable;
	}
}
