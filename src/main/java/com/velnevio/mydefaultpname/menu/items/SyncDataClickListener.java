/*
 * Asks the navigator to start retrieving the event info for the menu item's conference, then shows
 * a toast.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.ToastUtils;

/**
 * Updates the event data in the background.
 */
final class SyncDataClickListener implements View.OnClickListener {

	final SyncDataMenuItem menuItem;

	SyncDataClickListener(SyncDataMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.startEventInfoRetrieval(v.getContext(), menuItem.conference.getEventId());
		// The toast text is fixed. It is shown after the start call returns and says nothing about
		// whether the update succeeds.
		ToastUtils.show(v.getContext(), "Event Data is being updated in the background.");
	}
}
