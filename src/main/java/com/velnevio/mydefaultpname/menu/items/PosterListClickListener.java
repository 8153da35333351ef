/*
 * Click handler that opens the poster search with 0 and two null arguments. This is the same call
 * the Posters item makes.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the poster list.
 */
final class PosterListClickListener implements View.OnClickListener {

	final PosterListMenuItem menuItem;

	PosterListClickListener(PosterListMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openPosterSearch(v.getContext(), 0, null, null);
	}
}
