/*
 * Groups the four views of a message row (title, subhead, unread indicator and bookmark star) in
 * final fields, set once by the constructor.
 */
package com.velnevio.mydefaultpname.messages;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a message row. */
final class ViewHolder {
	final TextView title;
	final TextView subhead;
	final TextView unreadIndicator;
	final ImageView bookmark;

	ViewHolder(TextView title, TextView subhead, TextView unreadIndicator, ImageView bookmark) {
		this.title = title;
		this.subhead = subhead;
		this.unreadIndicator = unreadIndicator;
		this.bookmark = bookmark;
	}
}
