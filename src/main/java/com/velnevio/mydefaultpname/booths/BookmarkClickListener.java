/*
 * On a tap, flips the booth's bookmarked flag between "1" and "0" and passes the booth to the
 * adapter's listener to store. It then redraws the list so the row's icon follows.
 */
package com.velnevio.mydefaultpname.booths;

import android.view.View;

import com.velnevio.mydefaultpname.utils.StringUtils;

/** Toggles the bookmark of a booth row, stores and syncs it */
final class BookmarkClickListener implements View.OnClickListener {

	final BoothListAdapter adapter;
	final BoothData booth;

	BookmarkClickListener(BoothListAdapter adapter, BoothData booth) {
		this.adapter = adapter;
		this.booth = booth;
	}

	@Override
	public void onClick(View v) {
		// Any value that StringUtils.isTrue does not accept becomes "1".
		booth.setBookmarked(StringUtils.isTrue(booth.getBookmarked()) ? "0" : "1");
		adapter.listener.saveState(adapter.getContext(), adapter.conference, booth);
		adapter.notifyDataSetChanged();
	}
}
