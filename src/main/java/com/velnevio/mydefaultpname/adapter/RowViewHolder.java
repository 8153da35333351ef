/*
 * Public, because the search and manage-content adapters share it, and ChildRowTag wraps it for
 * child rows together with their group position. It holds fourteen views, all final and assigned
 * once in the constructor.
 */
package com.velnevio.mydefaultpname.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of a content row in the expandable search and manage-content lists.
 */
public final class RowViewHolder {

	public final TextView preTitle;
	public final TextView title;
	public final ImageView icon;
	public final ImageView bookmarked;
	public final ImageView visited;
	public final TextView subhead;
	public final TextView secondSubhead;
	public final TextView fileSize;
	public final TextView timestamp;
	public final TextView continuable;
	public final TextView extra;
	public final ImageView badge1;
	public final ImageView badge2;
	public final RelativeLayout badgeHolder;

	/**
	 * Arguments are positional and many share a type: eight are TextViews and five are ImageViews.
	 * Swapping two of them, such as subhead and secondSubhead, still compiles and quietly binds
	 * the wrong view.
	 */
	public RowViewHolder(TextView preTitle, TextView title, ImageView icon, ImageView bookmarked, ImageView visited,
			TextView subhead, TextView secondSubhead, TextView fileSize, TextView timestamp, TextView continuable,
			TextView extra, ImageView badge1, ImageView badge2, RelativeLayout badgeHolder) {
		this.preTitle = preTitle;
		this.title = title;
		this.icon = icon;
		this.bookmarked = bookmarked;
		this.visited = visited;
		this.subhead = subhead;
		this.secondSubhead = secondSubhead;
		this.fileSize = fileSize;
		this.timestamp = timestamp;
		this.continuable = continuable;
		this.extra = extra;
		this.badge1 = badge1;
		this.badge2 = badge2;
		this.badgeHolder = badgeHolder;
	}
}
