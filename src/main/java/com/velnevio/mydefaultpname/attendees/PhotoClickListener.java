package com.velnevio.mydefaultpname.attendees;

import android.view.View;

/** The default photo: offers to take or pick one. */
final class PhotoClickListener implements View.OnClickListener {

	final AttendeeProfileActivity activity;

	PhotoClickListener(AttendeeProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AttendeeProfileActivity.showPhotoOptions(activity, false);
	}
}
