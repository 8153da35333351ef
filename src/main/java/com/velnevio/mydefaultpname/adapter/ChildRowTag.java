package com.velnevio.mydefaultpname.adapter;

/**
 * The tag of an expandable list child row: its views and the group the layout was made for.
 */
public final class ChildRowTag {

	public final RowViewHolder holder;
	public final int groupPosition;

	public ChildRowTag(RowViewHolder holder, int groupPosition) {
		this.holder = holder;
		this.groupPosition = groupPosition;
	}
}
