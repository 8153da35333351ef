/*
 * Click handler that opens the event maps through Navigator.openMapTraverse, using the tapped
 * view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the event maps.
 */
final class MapsClickListener implements View.OnClickListener {

	final MapsMenuItem menuItem;

	MapsClickListener(MapsMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openMapTraverse(v.getContext());
	}
}
