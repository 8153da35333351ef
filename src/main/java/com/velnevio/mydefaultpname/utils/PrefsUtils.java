package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velnevio.mydefaultpname.EventScribeApplication;

/**
 * The app's stored preferences, all in one file. A key that was never set reads as "-1",
 * the value the app also writes to clear one.
 */
public final class PrefsUtils {

	private static final String PREFS_NAME = "eventscribe_prefs";
	private static final String NOT_SET = "-1";

	private PrefsUtils() {
	}

	private static SharedPreferences prefs() {
		return EventScribeApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static String getString(String key) {
		return prefs().getString(key, NOT_SET);
	}

	/** A value kept per event. */
	public static String getString(String key, String eventId) {
		return getString(key + eventId);
	}

	/** Whether a real value (not cleared with "-1") is kept for this key and event. */
	public static boolean contains(String key, String eventId) {
		return !NOT_SET.equals(getString(key, eventId));
	}

	public static void putString(String key, String value) {
		prefs().edit().putString(key, value).apply();
	}

	public static void putString(String key, String value, String eventId) {
		putString(key + eventId, value);
	}

	/** Remembers the event the app has open; ("-1", "-1") forgets it. */
	public static void saveCurrentApp(String eventId, String clientId) {
		prefs().edit().putString("loadedEventID", eventId).putString("loadedClientID", clientId).apply();
	}
}
