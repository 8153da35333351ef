/*
 * On each tap, opens the scavenger hunt task search through the navigator. The screen is started
 * from the clicked view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the scavenger hunt tasks.
 */
final class ScavengerHuntClickListener implements View.OnClickListener {

	final ScavengerHuntMenuItem menuItem;

	ScavengerHuntClickListener(ScavengerHuntMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openTaskSearch(v.getContext());
	}
}
