/*
 * Click handler that starts MeetingActivity from the tapped view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.meeting.MeetingActivity;

/**
 * Opens a new meeting (appointment).
 */
final class AddMeetingClickListener implements View.OnClickListener {

	final AddMeetingMenuItem menuItem;

	AddMeetingClickListener(AddMeetingMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		// The intent only names the activity class and carries no extras, so the meeting screen
		// opens with no meeting passed in.
		Intent intent = new Intent(v.getContext(), MeetingActivity.class);
		v.getContext().startActivity(intent);
	}
}
