/*
 * Adapter that shows a flat list of SectionHeaderItem objects as groups with no children. Each
 * group's isHeader flag picks its view type and layout, header or entry, and its label fills a
 * TextView. The child methods return empty values because getChildrenCount is always 0.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velnevio.alaac2016.R;

import java.util.ArrayList;

/**
 * The rows of the navigation drawer: section headers and entries, one group each (no children).
 */
public final class NavigationAdapter extends BaseExpandableListAdapter {

	/**
	 * These type values must stay within 0 to getGroupTypeCount()-1, because the list uses them to
	 * index its recycled views.
	 */
	private static final int TYPE_ENTRY = 0;
	private static final int TYPE_HEADER = 1;

	private final LayoutInflater inflater;
	private final ArrayList<SectionHeaderItem> items;

	public NavigationAdapter(Activity activity, ArrayList<SectionHeaderItem> items) {
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// No group has children, so expanding a group shows nothing below it.
		return 0;
	}

	@Override
	public SectionHeaderItem getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions. With hasStableIds false, the list does not rely on them across
		// data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public int getGroupTypeCount() {
		// This must equal the number of distinct values getGroupType returns. Otherwise headers
		// and entries could share recycled views.
		return 2;
	}

	@Override
	public int getGroupType(int groupPosition) {
		return items.get(groupPosition).isHeader() ? TYPE_HEADER : TYPE_ENTRY;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		SectionHeaderItem item = items.get(groupPosition);
		// A view is inflated only when none is recycled. This relies on the list passing back a
		// view of the same group type, so a header row never receives an entry layout. Both
		// layouts must have a TextView as their root, because the cast below assumes it.
		if (convertView == null) {
			convertView = inflater.inflate(item.isHeader() ? R.layout.list_header_dark : R.layout.navigation_row,
					parent, false);
		}
		((TextView) convertView).setText(item.getLabel());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		return null;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
