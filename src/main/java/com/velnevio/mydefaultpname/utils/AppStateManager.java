package com.velnevio.mydefaultpname.utils;

import android.content.Context;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

/**
 * Makes an event the one the app has open: remembered in the preferences and held by the application.
 */
public final class AppStateManager {

	private AppStateManager() {
	}

	public static void setActiveEvent(Context context, Conference conference) {
		PrefsUtils.saveCurrentApp(conference.getEventId(), conference.getClientId());
		EventScribeApplication.setAccountDetails(conference.getAccount());
		EventScribeApplication.setAppInfo(conference.getApp());
		EventScribeApplication.setSettingsInfo(conference.getSettings());
	}
}
