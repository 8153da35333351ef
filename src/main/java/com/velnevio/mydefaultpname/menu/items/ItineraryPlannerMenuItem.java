/*
 * Menu entry for the itinerary planner. It supplies the localized label, the home drawable as its
 * icon, and a new ItineraryPlannerClickListener on each call.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

public final class ItineraryPlannerMenuItem extends MenuItem {
	@Override
	protected final CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.itinerary_planner);
	}
	
	@Override
	public final int getIconRes() {
		return R.drawable.home;
	}
	
	@Override
	public final View.OnClickListener getClickListener() {
		return new ItineraryPlannerClickListener(this);
	}

}
