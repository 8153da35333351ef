package com.velnevio.mydefaultpname.conference;

import android.content.Context;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.ContainerDatabaseHelper;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.j256.ormlite.dao.Dao;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

/**
 * One event as the app sees it: the user's account, the event configuration, the event's entry
 * in the container and the user's settings.
 */
public class Conference implements Serializable {

	private AccountDetails account;
	private ConfigInfo config;
	private AppInfo app;
	private SettingsInfo settings;

	public Conference(AccountDetails account, ConfigInfo config, AppInfo app, SettingsInfo settings) {
		this.account = account;
		this.config = config;
		this.app = app;
		this.settings = settings;
	}

	/**
	 * Loads the account, config and app rows of the given event and the user's settings,
	 * through the application context.
	 */
	public static Conference getConference(String eventId) {
		// Uses the application context, so this can run without an activity.
		Context context = EventScribeApplication.getInstance();
		try {
			EventDatabaseHelper eventDb = EventDatabaseHelper.getInstance(context);
			Dao<AccountDetails, ?> accountDao = eventDb.daoFor(AccountDetails.class);
			// queryForFirst gives null when no row matches, so the account and config may be null.
			AccountDetails account = accountDao.queryForFirst(
					accountDao.queryBuilder().where().eq("appEventID", eventId).prepare());
			Dao<ConfigInfo, ?> configDao = eventDb.daoFor(ConfigInfo.class);
			ConfigInfo config = configDao.queryForFirst(
					configDao.queryBuilder().where().eq("appEventID", eventId).prepare());

			ContainerDatabaseHelper containerDb = ContainerDatabaseHelper.getInstance(context);
			Dao<AppInfo, ?> appDao = containerDb.getDaoFor(AppInfo.class);
			AppInfo app = appDao.queryForFirst(appDao.queryBuilder().where().eq("eventID", eventId).prepare());
			Dao<SettingsInfo, ?> settingsDao = containerDb.getDaoFor(SettingsInfo.class);
			// Only the first settings row of the whole table is used, with no event filter.
			// Settings are null when the table is empty.
			List<SettingsInfo> settings = settingsDao.queryForAll();

			return new Conference(account, config, app, settings.isEmpty() ? null : settings.get(0));
		} catch (SQLException e) {
			// SQLException is wrapped unchecked, so callers need no try block.
			throw new RuntimeException(e);
		}
	}

	public AccountDetails getAccount() {
		return account;
	}

	public ConfigInfo getConfig() {
		return config;
	}

	/** Replaces the configuration, e.g. after it has been downloaded again. */
	public void setConfig(ConfigInfo config) {
		this.config = config;
	}

	public AppInfo getApp() {
		return app;
	}

	public SettingsInfo getSettings() {
		return settings;
	}

	/** The event id, from the container's entry or else from the account. */
	public String getEventId() {
		// Needs either app or account to be non-null.
		return app != null ? app.getEventID() : account.getAppEventID();
	}

	public String getClientId() {
		return app != null ? app.getClientID() : account.getAppClientID();
	}

	public String getEventName() {
		// There is no fallback to the account. The name is null without a container entry.
		return app != null ? app.getEventName() : null;
	}
}
