package com.velnevio.mydefaultpname.reporting;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

/**
 * Records a handled error in the log and the crash report breadcrumbs.
 */
public final class ErrorReporter {

	private ErrorReporter() {
	}

	public static void logError(String message) {
		Log.e("ErrorReporter", message);
		Crashlytics.log(message);
	}
}
