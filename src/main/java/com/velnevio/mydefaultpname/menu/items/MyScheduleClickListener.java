/*
 * Click handler that starts MyScheduleSearchActivity from the tapped view's context. It uses an
 * explicit intent that carries no extras, so the schedule opens in its default state.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.meeting.MyScheduleSearchActivity;

/**
 * Opens the user's schedule.
 */
final class MyScheduleClickListener implements View.OnClickListener {

	final MyScheduleMenuItem menuItem;

	MyScheduleClickListener(MyScheduleMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(), MyScheduleSearchActivity.class);
		v.getContext().startActivity(intent);
	}
}
