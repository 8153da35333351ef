/*
 * Drawer entry that starts MyScheduleSearchActivity directly with an explicit Intent, where most
 * other drawer items go through Navigator.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.meeting.MyScheduleSearchActivity;

/**
 * Opens the user's schedule.
 */
public final class ScheduleItem extends SectionHeaderItem {

	public ScheduleItem(String label) {
		super(label);
	}

	@Override
	public void open(Context context) {
		context.startActivity(new Intent(context, MyScheduleSearchActivity.class));
	}
}
