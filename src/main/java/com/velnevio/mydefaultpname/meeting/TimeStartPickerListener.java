package com.velnevio.mydefaultpname.meeting;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

/** The picked start time goes into the form ("h:mm AM") and the start calendar. */
final class TimeStartPickerListener implements TimePickerDialog.OnTimeSetListener {

	final MeetingActivity activity;

	TimeStartPickerListener(MeetingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
		activity.startTime.setText(formatTime(hourOfDay, minute));
		activity.startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		activity.startCalendar.set(Calendar.MINUTE, minute);
	}

	/** "h:mm AM" on the 12-hour clock, as MeetingActivity reads it back */
	static String formatTime(int hourOfDay, int minute) {
		int hour = hourOfDay % 12 == 0 ? 12 : hourOfDay % 12;
		return String.format("%d:%02d %s", hour, minute, hourOfDay < 12 ? "AM" : "PM");
	}
}
