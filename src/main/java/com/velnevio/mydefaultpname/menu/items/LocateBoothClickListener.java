package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.ui.BoothHighlightEvent;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;

import de.greenrobot.event.EventBus;

/**
 * Shows the booth on the exhibitor map: highlighted on the map of the exhibitor hub it is shown in, or else
 * the exhibitor map.
 */
final class LocateBoothClickListener implements View.OnClickListener {

	final LocateBoothMenuItem menuItem;

	LocateBoothClickListener(LocateBoothMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		locate(v, menuItem.booth);
	}

	static void locate(View v, BoothData booth) {
		if (v.getContext() instanceof ExhibitorMapActivity) {
			EventBus.getDefault().post(new BoothHighlightEvent(booth));
		} else {
			Navigator.openExhibitorMapView(v.getContext());
		}
	}
}
