/*
 * Handles the end-time picker: it writes the picked time as text into the activity's end field and
 * copies the hour and minute into the activity's end calendar.
 */
package com.velnevio.mydefaultpname.meeting;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

/** The picked end time goes into the form ("h:mm AM") and the end calendar. */
final class TimeEndPickerListener implements TimePickerDialog.OnTimeSetListener {

	final MeetingActivity activity;

	TimeEndPickerListener(MeetingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
		// Reuses the start listener's formatter so both fields read alike. For example, 13 and 5
		// give "1:05 PM". The seconds argument is ignored.
		activity.endTime.setText(TimeStartPickerListener.formatTime(hourOfDay, minute));
		activity.endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		activity.endCalendar.set(Calendar.MINUTE, minute);
	}
}
