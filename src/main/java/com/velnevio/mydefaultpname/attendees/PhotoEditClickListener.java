package com.velnevio.mydefaultpname.attendees;

import android.view.View;

/** The user's photo: offers to delete or replace it. */
final class PhotoEditClickListener implements View.OnClickListener {

	final AttendeeProfileActivity activity;

	PhotoEditClickListener(AttendeeProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AttendeeProfileActivity.showPhotoOptions(activity, true);
	}
}
