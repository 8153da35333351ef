/*
 * Click handler that opens the news search screen through the Navigator, using the tapped view's
 * context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the news list.
 */
final class NewsClickListener implements View.OnClickListener {

	final NewsMenuItem menuItem;

	NewsClickListener(NewsMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openNewsSearch(v.getContext());
	}
}
