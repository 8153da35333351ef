/*
 * Click handler that opens the presentation search with the arguments 6 and false. It differs from
 * the presentation-list item (0) and the happening-now item (5) only in that first number.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the bookmarked presentations (itinerary).
 */
final class ItineraryPlannerClickListener implements View.OnClickListener {

	final ItineraryPlannerMenuItem menuItem;

	ItineraryPlannerClickListener(ItineraryPlannerMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openPresentationSearch(v.getContext(), 6, false);
	}
}
