/*
 * Click handler that opens the presentation search with the arguments 0 and false. The itinerary
 * and happening-now items differ only in that first number.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the presentation list.
 */
final class PresentationListClickListener implements View.OnClickListener {

	final PresentationListMenuItem menuItem;

	PresentationListClickListener(PresentationListMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openPresentationSearch(v.getContext(), 0, false);
	}
}
