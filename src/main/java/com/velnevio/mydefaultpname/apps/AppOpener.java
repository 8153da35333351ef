package com.velnevio.mydefaultpname.apps;

import android.app.Activity;
import android.content.Intent;

import com.velnevio.mydefaultpname.BannerActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.settings.SettingsStore;
import com.velnevio.mydefaultpname.utils.PrefsUtils;

/**
 * Opens an event chosen in the container: makes it the current event, makes sure settings
 * are stored, then shows the event's splash, or its login when the user is not logged in.
 */
public final class AppOpener {

	private final Activity activity;
	private final AppInfo app;

	public AppOpener(Activity activity, AppInfo app) {
		this.activity = activity;
		this.app = app;
	}

	public void open() {
		PrefsUtils.saveCurrentApp(app.getEventID(), app.getClientID());
		SettingsStore store = new SettingsStore(activity);
		SettingsInfo settings = store.findFirst(new QueryParams());
		if (settings == null) {
			settings = new SettingsInfo();
			store.save(settings);
		}
		store.close();
		EventScribeApplication.setSettingsInfo(settings);
		if (app.isLoggedIn()) {
			activity.startActivity(new Intent(activity, BannerActivity.class));
		} else {
			activity.startActivity(NavigationIntents.createLoginIntent(activity));
		}
	}
}
