/*
 * Answers from the application context alone whether calendar writes may happen: both
 * READ_CALENDAR and WRITE_CALENDAR must be granted.
 */
package com.velnevio.mydefaultpname.permissions;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.velnevio.mydefaultpname.EventScribeApplication;

/**
 * Whether bookmarks may be written to the device calendar (both calendar permissions granted).
 */
public final class CalendarSync {

	private CalendarSync() {
	}

	public static boolean isEnabled() {
		EventScribeApplication context = EventScribeApplication.getInstance();
		// Both checks must pass, so granting only one of the two permissions still reports false.
		return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
	}
}
