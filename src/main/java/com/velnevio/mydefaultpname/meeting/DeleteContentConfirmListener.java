/*
 * Handles acceptance of the dialog that MeetingItemClickListener opens for a swiped presentation
 * row.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.DialogInterface;

/** Deletes the swiped presentation's downloaded slides and files, then reloads My Schedule. */
final class DeleteContentConfirmListener implements DialogInterface.OnClickListener {

	final MeetingItemClickListener listener;
	final SearchResult item;

	DeleteContentConfirmListener(MeetingItemClickListener listener, SearchResult item) {
		this.listener = listener;
		this.item = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		item.getPresentation().deleteDownloads();
		dialog.dismiss();
		// runSearch reruns the activity's current search text, so the rows are rebuilt once the
		// files are gone.
		listener.activity.runSearch(listener.activity.searchText);
	}
}
