/*
 * Launches MeetingActivity from the My Schedule search activity, passing null where an existing
 * meeting would otherwise go.
 */
package com.velnevio.mydefaultpname.meeting;

import android.view.View;

/** Opens the form for a new meeting. */
final class AddMeetingClickListener implements View.OnClickListener {

	final MyScheduleSearchActivity activity;

	AddMeetingClickListener(MyScheduleSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MeetingActivity.launch(activity, null);
	}
}
