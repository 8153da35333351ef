/*
 * Dismisses the meeting form's delete dialog; the meeting stays stored and the form stays open.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.DialogInterface;

/** The meeting form keeps the meeting. */
final class DeleteCancelListener implements DialogInterface.OnClickListener {

	final MeetingActivity activity;

	DeleteCancelListener(MeetingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
