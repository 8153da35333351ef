package com.velnevio.mydefaultpname.navigation;

import android.view.View;
import android.widget.ExpandableListView;

import com.velnevio.mydefaultpname.navigation.items.SectionHeaderItem;

/**
 * A drawer row: an entry opens its screen and closes the drawer; a section header does nothing.
 */
final class NavigationGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final NavigationFragment fragment;

	NavigationGroupClickListener(NavigationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		SectionHeaderItem item = (SectionHeaderItem) parent.getExpandableListAdapter().getGroup(groupPosition);
		if (!item.isHeader()) {
			item.open(fragment.getActivity());
			fragment.getBaseAdapter();
		}
		return true;
	}
}
