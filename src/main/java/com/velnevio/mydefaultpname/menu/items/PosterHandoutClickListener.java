/*
 * Handles clicks on the poster-handout entry by opening the poster's handout URL when it has one,
 * and otherwise by posting an ErrorEvent with the handout title and no-handout message to the
 * default EventBus.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.events.ErrorEvent;
import com.velnevio.mydefaultpname.navigation.Navigator;

import de.greenrobot.event.EventBus;

final class PosterHandoutClickListener implements View.OnClickListener {
	
	final PosterHandoutMenuItem menuItem;

	PosterHandoutClickListener(final PosterHandoutMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override public void onClick(final View v) {
		
		// The handout is checked again on each click, so the error event still covers a poster
		// whose handout is missing even though the item normally shows as disabled then.
		if (menuItem.poster.hasHandout()) {
			Navigator.openUrl(v.getContext(), menuItem.poster.getHandout());
		} else {
			EventBus.getDefault().post(new ErrorEvent(v.getResources().getString(R.string.handout), v.getResources().getString(R.string.no_handout)));
		}
	}
}
