/*
 * Looks up the tapped child row in the list adapter and, when it is a SectionHeaderItem, opens it
 * with the fragment's activity before calling the fragment's getBaseAdapter.
 */
package com.velnevio.mydefaultpname.navigation;

import android.view.View;
import android.widget.ExpandableListView;

import com.velnevio.mydefaultpname.navigation.items.SectionHeaderItem;

/**
 * A drawer row shown under a section: opens its screen, then closes the drawer.
 */
final class NavigationChildClickListener implements ExpandableListView.OnChildClickListener {

	final NavigationFragment fragment;

	NavigationChildClickListener(NavigationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Object child = parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
		// Any other child type returns false, leaving the click to ExpandableListView's own
		// handling.
		if (!(child instanceof SectionHeaderItem)) {
			return false;
		}
		((SectionHeaderItem) child).open(fragment.getActivity());
		fragment.getBaseAdapter();
		// Returning true tells the list that the click was consumed.
		return true;
	}
}
