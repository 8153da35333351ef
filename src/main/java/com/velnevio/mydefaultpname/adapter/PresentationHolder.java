/*
 * Unlike the other fields, position is not final, so the holder can be updated to the position its
 * row now shows. continuable is an image here, and hasAudio is a text view.
 */
package com.velnevio.mydefaultpname.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a PresentationAdapter row and the position it shows.
 */
final class PresentationHolder {

	final TextView title;
	final ImageView icon;
	final ImageView bookmark;
	final TextView subhead;
	final ImageView continuable;
	int position;
	final TextView hasAudio;

	PresentationHolder(TextView title, ImageView icon, ImageView bookmark, TextView subhead, ImageView continuable,
			int position, TextView hasAudio) {
		this.title = title;
		this.icon = icon;
		this.bookmark = bookmark;
		this.subhead = subhead;
		this.continuable = continuable;
		this.position = position;
		this.hasAudio = hasAudio;
	}
}
