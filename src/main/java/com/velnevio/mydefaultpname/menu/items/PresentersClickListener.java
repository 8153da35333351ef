/*
 * Click handler that opens the presenter search screen through the Navigator, using the context of
 * the tapped view.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the presenters.
 */
final class PresentersClickListener implements View.OnClickListener {

	final PresentersMenuItem menuItem;

	PresentersClickListener(PresentersMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openPresenterSearch(v.getContext());
	}
}
