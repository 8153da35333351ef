package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.mydefaultpname.booths.ui.MapCloseEvent;
import com.velnevio.mydefaultpname.navigation.Navigator;

import de.greenrobot.event.EventBus;

/**
 * Opens the exhibitor floor plan: the map of the exhibitor hub it is shown in, or else the exhibitor map.
 */
final class FloorplanClickListener implements View.OnClickListener {

	final FloorplanMenuItem menuItem;

	FloorplanClickListener(FloorplanMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		if (v.getContext() instanceof ExhibitorMapActivity) {
			EventBus.getDefault().post(new MapCloseEvent());
		} else {
			Navigator.openExhibitorMapView(v.getContext());
		}
	}
}
