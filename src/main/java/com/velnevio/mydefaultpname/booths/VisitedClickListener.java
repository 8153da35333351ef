/*
 * Handles a tap on a booth row's visited control. It flips the booth's visited string between "0"
 * and "1", hands the booth to the adapter's listener for saving, then redraws the list.
 */
package com.velnevio.mydefaultpname.booths;

import android.view.View;

import com.velnevio.mydefaultpname.utils.StringUtils;

/** Toggles the visited flag of a booth row, stores and syncs it */
final class VisitedClickListener implements View.OnClickListener {

	final BoothListAdapter adapter;
	final BoothData booth;

	VisitedClickListener(BoothListAdapter adapter, BoothData booth) {
		this.adapter = adapter;
		this.booth = booth;
	}

	@Override
	public void onClick(View v) {
		// Only a value StringUtils.isTrue accepts becomes "0"; any other value becomes "1".
		booth.setVisited(StringUtils.isTrue(booth.getVisited()) ? "0" : "1");
		adapter.listener.saveState(adapter.getContext(), adapter.conference, booth);
		// Redraw comes last, so the row shows the flag already changed on the shared booth object.
		adapter.notifyDataSetChanged();
	}
}
