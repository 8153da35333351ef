package com.velnevio.mydefaultpname.attendees;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** The cover over the state spinner (ViewBinder of AttendeeProfileActivity): explains why no state can be picked. */
final class StateHiderClickListener extends DebouncingOnClickListener {

	final AttendeeProfileActivity target;

	StateHiderClickListener(AttendeeProfileActivity target) {
		this.target = target;
	}

	@Override
	public void doClick(View v) {
		target.submit(v);
	}
}
