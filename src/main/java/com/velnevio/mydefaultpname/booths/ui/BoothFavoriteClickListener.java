/*
 * Handles a tap on an exhibitor row's favorite control. It flips the bookmarked string, passes the
 * booth to the adapter's listener for saving, redraws the list and posts a BoothFavoriteEvent on
 * the default EventBus.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.utils.StringUtils;

import de.greenrobot.event.EventBus;

/** Toggles the bookmark of an exhibitor row, stores and syncs it, and tells the map */
final class BoothFavoriteClickListener implements View.OnClickListener {

	final ExhibitorSearchAdapter adapter;
	final BoothData booth;

	BoothFavoriteClickListener(ExhibitorSearchAdapter adapter, BoothData booth) {
		this.adapter = adapter;
		this.booth = booth;
	}

	@Override
	public void onClick(View v) {
		// Only a value StringUtils.isTrue accepts becomes "0"; any other becomes "1".
		booth.setBookmarked(StringUtils.isTrue(booth.getBookmarked()) ? "0" : "1");
		adapter.listener.saveState(adapter.getContext(), adapter.conference, booth);
		adapter.notifyDataSetChanged();
		// Posted last, so subscribers receive the booth with the new flag already set and after
		// saveState was called.
		EventBus.getDefault().post(new BoothFavoriteEvent(booth));
	}
}
