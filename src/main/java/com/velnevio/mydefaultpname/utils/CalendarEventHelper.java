/*
 * Writes bookmarked presentations to the device calendar through the CalendarContract provider and
 * deletes them again. addEvent picks the first calendar with contributor access or higher and
 * inserts the event, converting its times from Unix seconds to milliseconds. It then stores the
 * new event id on the presentation, and when the settings' calendar favourites option is 2 it also
 * adds an alert reminder. removeEvent deletes by that stored id, so it depends on addEvent having
 * recorded one. A missing calendar permission is logged or treated as having no calendar; it is
 * not thrown.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import java.util.TimeZone;

/**
 * Puts bookmarked presentations into the device calendar (the first one the user can write to)
 * and takes them out again. The calendar favourites option 2 adds a reminder.
 */
public final class CalendarEventHelper {

	/** calendarFavsOption: events with a reminder */
	private static final int WITH_ALARM = 2;
	/**
	 * Number of minutes before the event's start at which the reminder alerts.
	 */
	private static final int REMINDER_MINUTES = 15;

	private CalendarEventHelper() {
	}

	/** Adds the presentation as an event and keeps the event's id in the presentation */
	public static void addEvent(Presentation presentation, AccountDetails account, SettingsInfo settings, String eventName) {
		ContentResolver resolver = EventScribeApplication.getInstance().getContentResolver();
		// A value of -1 means there is no writable calendar or no permission, and the presentation
		// is then left unchanged.
		long calendarId = findCalendar(resolver);
		if (calendarId < 0) {
			return;
		}
		try {
			ContentValues values = new ContentValues();
			values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
			values.put(CalendarContract.Events.TITLE, presentation.getTitle());
			values.put(CalendarContract.Events.DESCRIPTION, eventName);
			values.put(CalendarContract.Events.EVENT_LOCATION, presentation.getRoom());
			// Start and end are Unix seconds held as strings; for example "60" becomes 60000 ms. A
			// null or non-numeric value throws NumberFormatException, which is caught below before
			// anything has been inserted.
			values.put(CalendarContract.Events.DTSTART, Long.parseLong(presentation.getStartUnix()) * 1000);
			values.put(CalendarContract.Events.DTEND, Long.parseLong(presentation.getEndUnix()) * 1000);
			values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
			Uri event = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
			if (event == null) {
				return;
			}
			// The provider returns the new row's URI, whose last segment is the event id. Both the
			// presentation and the reminder need that id.
			long eventId = Long.parseLong(event.getLastPathSegment());
			presentation.setEventCalendarID(String.valueOf(eventId));
			if (settings.getCalendarFavsOption() == WITH_ALARM) {
				ContentValues reminder = new ContentValues();
				reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
				reminder.put(CalendarContract.Reminders.MINUTES, REMINDER_MINUTES);
				reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
				resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
			}
		} catch (NumberFormatException e) {
			Log.e(CalendarEventHelper.class.getName(), "Presentation without times", e);
		} catch (SecurityException e) {
			Log.e(CalendarEventHelper.class.getName(), "No calendar permission", e);
		}
	}

	/** Deletes the presentation's calendar event */
	public static void removeEvent(Presentation presentation, AccountDetails account, String eventName) {
		try {
			Uri event = Uri.withAppendedPath(CalendarContract.Events.CONTENT_URI, presentation.getEventCalendarId());
			EventScribeApplication.getInstance().getContentResolver().delete(event, null, null);
		} catch (SecurityException e) {
			Log.e(CalendarEventHelper.class.getName(), "No calendar permission", e);
		}
	}

	/** The first calendar the user may add events to, or -1 */
	private static long findCalendar(ContentResolver resolver) {
		Cursor cursor = null;
		try {
			// Only calendars with contributor access or higher accept new events; the first row
			// returned wins, in the order the provider gives.
			cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[] { CalendarContract.Calendars._ID },
					CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= " + CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR,
					null, null);
			return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
		} catch (SecurityException e) {
			return -1;
		} finally {
			// Closing the cursor in finally releases it on every path, including the returns and
			// the caught SecurityException.
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
