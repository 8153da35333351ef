package com.velnevio.mydefaultpname;

import android.app.Application;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

/**
 * The application: holds the static state of the current event (its config, account,
 * app and settings rows), read across the app.
 */
public class EventScribeApplication extends Application {

	private static EventScribeApplication instance = null;

	private static ConfigInfo configInfo = null;
	private static AccountDetails accountDetails = null;
	private static AppInfo appInfo = null;
	private static SettingsInfo settingsInfo = null;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static EventScribeApplication getInstance() {
		return instance;
	}

	public static ConfigInfo getConfigInfo() {
		return configInfo;
	}

	public static void setConfigInfo(ConfigInfo config) {
		configInfo = config;
	}

	public static AccountDetails getAccountDetails() {
		return accountDetails;
	}

	public static void setAccountDetails(AccountDetails account) {
		accountDetails = account;
	}

	public static AppInfo getAppInfo() {
		return appInfo;
	}

	public static void setAppInfo(AppInfo app) {
		appInfo = app;
	}

	public static SettingsInfo getUserSettings() {
		return settingsInfo;
	}

	public static void setSettingsInfo(SettingsInfo settings) {
		settingsInfo = settings;
	}

	/** Forgets the current event, as when the app starts over. */
	public static void resetState() {
		configInfo = null;
		accountDetails = null;
		appInfo = null;
		settingsInfo = null;
	}
}
