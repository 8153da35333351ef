package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the exhibitor floor plan.
 */
final class FloorplanClickListener implements View.OnClickListener {

	final FloorplanMenuItem menuItem;

	FloorplanClickListener(FloorplanMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openExhibitorMapView(v.getContext());
	}
}
