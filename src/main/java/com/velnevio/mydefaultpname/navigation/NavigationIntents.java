package com.velnevio.mydefaultpname.navigation;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.BannerActivity;
import com.velnevio.mydefaultpname.activities.base.LoginActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.reporting.ReportingSaveService;
import com.velnevio.mydefaultpname.reporting.TimeSaver;

/**
 * Intents of the login and registration screens (one host activity showing the screen
 * named by the extra "loginScreen") and of the way into the event after logging in.
 */
public final class NavigationIntents {

	/** Value of the extra "loginScreen": the landing screen with login and create-account choices. */
	public static final String SCREEN_ENTRY = "entry";
	/** The login form. */
	public static final String SCREEN_LOGIN = "login";
	/** The create-account form. */
	public static final String SCREEN_CREATE_ACCOUNT = "createAccount";

	/**
	 * No instances; the class only builds intents.
	 */
	private NavigationIntents() {
	}

	/** The login landing screen of the current event. */
	public static Intent createLoginIntent(Context context) {
		// All three login intents start the same activity; only the "loginScreen" extra chooses
		// the screen.
		return new Intent(context, LoginActivity.class).putExtra("loginScreen", SCREEN_ENTRY);
	}

	public static Intent getLoginIntent(Context context) {
		return new Intent(context, LoginActivity.class).putExtra("loginScreen", SCREEN_LOGIN);
	}

	public static Intent getCreateAccountIntent(Context context) {
		return new Intent(context, LoginActivity.class).putExtra("loginScreen", SCREEN_CREATE_ACCOUNT);
	}

	/** Into the event once logged in: its splash, then the onboarding steps and its home. */
	public static Intent getMainIntent(Context context) {
		// With CLEAR_TOP, if BannerActivity is already in the task, the screens above it are
		// closed instead of a second copy being stacked on top.
		return new Intent(context, BannerActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	/** Records the time spent on a screen (milliseconds) as the event's time in the app, for the usage reports. */
	public static Intent getTrackingIntent(Context context, Conference conference, String screenName, long millis) {
		// Integer division truncates to whole seconds: 2999 ms records 2 s, and anything under
		// 1000 ms records 0.
		return new Intent(context, ReportingSaveService.class).putExtra("timeSaver", new TimeSaver(conference.getEventId(), millis / 1000));
	}
}
