/*
 * Dismisses the dialog for a swiped presentation row; nothing is deleted and My Schedule is not
 * reloaded.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.DialogInterface;

/** My Schedule keeps the swiped presentation's downloads. */
final class DeleteContentCancelListener implements DialogInterface.OnClickListener {

	final MeetingItemClickListener listener;

	DeleteContentCancelListener(MeetingItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
