// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), which no registry serves here:
// the crash reports the app sends go to android.util.Log instead.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

	private static final String TAG = "Crashlytics";

	private Crashlytics() {
	}

	public static void log(String message) {
		Log.i(TAG, message);
	}

	public static void logException(Throwable throwable) {
		Log.e(TAG, "exception reported", throwable);
	}

	public static void setUserIdentifier(String identifier) {
		Log.i(TAG, "user: " + identifier);
	}
}
