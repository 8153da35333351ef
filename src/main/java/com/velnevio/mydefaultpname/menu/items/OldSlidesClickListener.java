/*
 * Handles clicks on the view-old-slides entry by opening the item's presentation slides through
 * Navigator when slide access is granted, and by showing a long toast about the required access
 * level when it is not.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.IntentFactory;

final class OldSlidesClickListener implements View.OnClickListener {
	
	final OldSlidesMenuItem menuItem;

	OldSlidesClickListener(final OldSlidesMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override public void onClick(final View v) {
		
		// Access is checked again on each click from the conference's current account and config,
		// instead of relying on the item's disabled state.
		if (IntentFactory.hasSlideAccess(menuItem.conference.getAccount(), menuItem.conference.getConfig())) {
			Navigator.openPresentationSlides(v.getContext(), menuItem.presentation, menuItem.conference, false);
		} else {
			Toast.makeText(v.getContext(), v.getContext().getResources().getString(R.string.slide_access_level), Toast.LENGTH_LONG).show();
		}
	}
}
