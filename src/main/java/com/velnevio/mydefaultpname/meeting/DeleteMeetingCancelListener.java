/*
 * Dismisses the dialog for a swiped meeting row; the meeting stays stored and the list is left as
 * it was.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.DialogInterface;

/** My Schedule keeps the swiped meeting. */
final class DeleteMeetingCancelListener implements DialogInterface.OnClickListener {

	final MeetingItemClickListener listener;

	DeleteMeetingCancelListener(MeetingItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
