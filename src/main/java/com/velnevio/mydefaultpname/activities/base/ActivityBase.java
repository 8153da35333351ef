/*
 * Helper that an AppCompatActivity hands its lifecycle calls to, giving lazily loaded data for the
 * currently loaded client and event. App info, account details and config are each queried from a
 * database using the ids stored in preferences under "loadedClientID" and "loadedEventID", then
 * cached in fields. getConference combines them with the settings into one Conference. It
 * registers on the default EventBus in onCreateActivity, which unregisterEvents undoes; release
 * closes the ORM helper and drops the activity, and methods that use activity throw after that.
 */
package com.velnevio.mydefaultpname.activities.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.ImageView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.database.ContainerDatabaseHelper;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.PrefsUtils;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

public abstract class ActivityBase implements ActivityLifecycle {

	/**
	 * Static and incremented on each registration, so each newly created instance registers with a
	 * higher EventBus priority than the ones created before it.
	 */
	private static int subscribeCounter = 0;
	
	protected long startTime;
	
	protected android.support.v7.app.AppCompatActivity activity = null;
	
	private AppInfo appInfo = null;
	private Conference conference = null;
	private SettingsInfo settingsInfo = null;
	private ContainerDatabaseHelper databaseHelper = null;
	private AccountDetails accountDetails = null;
	private EventDatabaseHelper ormHelper = null;
	private ConfigInfo configInfo = null;
	
	protected boolean hasBanner = false;
	
	/**
	 * Simple name of the runtime subclass, sent with the tracking intent in openNavigation.
	 */
	protected final String className = getClass().getSimpleName();
	
	protected ImageLoader imageLoader = null;
	
	public ActivityBase(android.support.v7.app.AppCompatActivity activity) {
		this.activity = activity;
		imageLoader = ImageLoaderFactory.create(0);
	}
	
	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		EventBus.getDefault().register(this, subscribeCounter++);
	}
	
	@Override
	public void loadBanner() {
		if (hasBanner) {
			activity.findViewById(R.id.banner);
			// Picks the landscape or portrait banner URL by the current orientation. The banner is
			// shown only for subclasses that set hasBanner.
			if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				imageLoader.displayImage((ImageView) activity.findViewById(R.id.banner), getAppInfo().getLandBanner());
			} else {
				imageLoader.displayImage((ImageView) activity.findViewById(R.id.banner), getAppInfo().getPortBanner());
			}
		}
		// Reset even when there is no banner, so openNavigation measures time on screen from this
		// call.
		startTime = SystemClock.elapsedRealtime();
	}
	
	/**
	 * Closes the database connection and releases the reference to the 
	 * activity for garbage collection.
	 */
	@Override
	public final void release() {
		if (ormHelper != null) {ormHelper.close();}
		activity = null;
	}
	
	protected final AppInfo getAppInfo() {
		if (appInfo == null) {
			appInfo = loadAppInfo();
		}
		
		return appInfo;
	}
	
	/**
	 * Returns the first matching row, or null when no row matches. On SQLException it posts the
	 * error to the UI and also returns null. Because getAppInfo does not cache null, the next call
	 * queries again.
	 */
	protected final AppInfo loadAppInfo() {
		AppInfo appInfo = null;
		try {
			Dao dao = getDatabaseHelper().getDaoFor(AppInfo.class);
			QueryBuilder builder = dao.queryBuilder();
			builder.where().eq("clientID", PrefsUtils.getString("loadedClientID")).and().eq("eventID", PrefsUtils.getString("loadedEventID"));
			appInfo = (AppInfo) dao.queryForFirst(builder.prepare());
		} catch (SQLException e) {
			showDbError();
		}
		return appInfo;
	}
	
	/**
	 * Reports a database error on the UI thread.
	 */
	public final void showDbError() {
		// Works from any thread because the error is posted to the UI thread; it needs activity,
		// so it throws after release.
		activity.runOnUiThread(new DbErrorRunnable(this));
	}
	
	/**
	 * Evaluates Conference object to include account details, configuration, appInfo and settings.
	 * 
	 */
	protected final Conference getConference() {
		if (conference == null) {
			// Built once from the four sources. A null from any of them stays inside the cached
			// Conference and is not looked up again.
			conference = new Conference(getAccountDetails(), getConfigInfo(), getAppInfo(), getSettingsInfo());
		}
		
		return conference;
	}
	
	/**
	 * Loads the global settings for the currently loaded conference.
	 * @return globalSettings
	 */
	protected final SettingsInfo getSettingsInfo() {
		if (settingsInfo == null) {
			settingsInfo = IntentFactory.loadSettings(activity);
		}

		return settingsInfo;
	}
	
	/**
	 * Loads the database associated with the currently loaded conference.
	 * @return databaseHelper
	 */
	protected final ContainerDatabaseHelper getDatabaseHelper() {
		if (databaseHelper == null) {
			databaseHelper = ContainerDatabaseHelper.getInstance(activity);
		}
		return databaseHelper;
	}
	
	/**
	 * Loads the ORM database associated with the currently loaded conference.
	 * @return databaseHelper
	 */
	private EventDatabaseHelper getOrmHelper() {
		if (ormHelper == null) {
			ormHelper = EventDatabaseHelper.getInstance(activity);
		}
		return ormHelper;
	}
	
	
	protected final AccountDetails getAccountDetails() {
		if (accountDetails == null) {
			try {
				Dao dao = getOrmHelper().daoFor(AccountDetails.class);
				QueryBuilder builder = dao.queryBuilder();
				builder.where().eq("appClientID", PrefsUtils.getString("loadedClientID")).and()
					.eq("appEventID", PrefsUtils.getString("loadedEventID"));
				
				// SQL errors are only printed. The field stays null, so the next call queries
				// again.
				accountDetails = (AccountDetails) dao.queryForFirst(builder.prepare());
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return accountDetails;
	}
	
	private ConfigInfo getConfigInfo() {
		if (configInfo == null) {
			try {
				Dao dao = getOrmHelper().daoFor(ConfigInfo.class);
				QueryBuilder builder = dao.queryBuilder();
				builder.where().eq("appClientID", PrefsUtils.getString("loadedClientID")).and()
					.eq("appEventID", PrefsUtils.getString("loadedEventID"));
				
				configInfo = (ConfigInfo) dao.queryForFirst(builder.prepare());
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return configInfo;
	}

	@Override
	public void onStop() {}
	
	@Override
	public void openNavigation() {
		// Passes the time spent on this screen since loadBanner last ran along with the tracking
		// intent.
		if (this.getConference() != null) {
			activity.startService(
					NavigationIntents.getTrackingIntent(
							activity,
							this.getConference(),
							className,
							SystemClock.elapsedRealtime() - startTime));
		}	
	}
	
	@Override
	public final void unregisterEvents() {
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * Exceptions thrown by subscribers, which EventBus re-posts as this event, are logged to
	 * Crashlytics.
	 */
	public void onEvent(SubscriberExceptionEvent event) {
		Crashlytics.logException(event.throwable);
	}
	
}
