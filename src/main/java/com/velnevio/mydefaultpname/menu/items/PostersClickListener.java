/*
 * Click handler that opens the poster search with 0 and two null arguments. This is identical to
 * the PosterList item's call.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the posters.
 */
final class PostersClickListener implements View.OnClickListener {

	final PostersMenuItem menuItem;

	PostersClickListener(PostersMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openPosterSearch(v.getContext(), 0, null, null);
	}
}
