package com.velnevio.mydefaultpname.meeting;

import android.content.DialogInterface;

/** Confirmed on the meeting form: queues the meeting's removal, deletes it and closes the form. */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final MeetingActivity activity;

	DeleteConfirmListener(MeetingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.syncMeeting(true);
		activity.meetingRepository.delete(activity.meetingData);
		dialog.dismiss();
		activity.finish();
	}
}
