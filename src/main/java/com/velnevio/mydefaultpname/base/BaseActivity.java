package com.velnevio.mydefaultpname.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarHelper;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.Banner;
import com.velnevio.mydefaultpname.banners.BannerController;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.events.AlertEvent;
import com.velnevio.mydefaultpname.events.EventMessage;
import com.velnevio.mydefaultpname.database.ContainerDatabaseHelper;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.permissions.PermissionCallback;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.tiles.TileAction;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.PrefsUtils;

import java.sql.SQLException;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

/**
 * Base of every screen: loads the current event (the rows of the event chosen in the
 * preferences loadedClientID / loadedEventID), shows the action bar menu made in
 * {@link #setupActionBar()}, the banner above the content and the navigation drawer
 * container, registers on the EventBus and routes runtime permission results.
 */
public abstract class BaseActivity extends AppCompatActivity {

	public ImageLoader imageLoader = ImageLoaderFactory.create(0);

	/** The action bar menu and title; setupActionBar() may replace the standard one. */
	protected ActionBarHelper actionBarItems = null;

	public EventDatabaseHelper databaseHelper = null;

	private Conference conference = null;
	private AccountDetails account = null;
	private ConfigInfo config = null;
	private AppInfo appInfo = null;
	private SettingsInfo settings = null;
	private DisplayOptions displayOptions = null;
	private BannerController bannerController = null;
	private TileAction tileAction = null;
	/** Between onResume and onPause: the screen in front, which shows the alerts. */
	private boolean inFront = false;
	private final SparseArray<PermissionCallback> pendingPermissions = new SparseArray<PermissionCallback>();
	private long startTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		databaseHelper = EventDatabaseHelper.getInstance(this);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		actionBarItems = ActionBarFactory.create(16, getConference());
		setupActionBar();
		ActionBar bar = getSupportActionBar();
		if (bar != null) {
			CharSequence title = getTitleText();
			bar.setTitle(title != null ? title : actionBarItems.getTitle());
			bar.setDisplayHomeAsUpEnabled(isBackEnabled());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		inFront = true;
		startTime = SystemClock.elapsedRealtime();
	}

	/** Records the time spent on a screen of an event, as the login screens do (ActivityBase.openNavigation). */
	@Override
	protected void onPause() {
		inFront = false;
		super.onPause();
		if (getConference().getApp() != null) {
			startService(NavigationIntents.getTrackingIntent(this, getConference(), getClass().getSimpleName(),
					SystemClock.elapsedRealtime() - startTime));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (bannerController != null) {
			bannerController.destroy();
		}
	}

	/**
	 * Makes the action bar menu (actionBarItems, the standard menu until replaced) and the
	 * banner of the screen; runs once the content is set, before the options menu is made.
	 */
	protected abstract void setupActionBar();

	/** The action bar title; null shows the title of the action bar menu. */
	protected CharSequence getTitleText() {
		return null;
	}

	/** Whether the home button goes back. */
	public boolean isBackEnabled() {
		return actionBarItems.usesBackNavigation();
	}

	/** Whether the options menu offers the navigation drawer. */
	public boolean isDrawerEnabled() {
		return true;
	}

	/** Places the layout below the banner, above the navigation drawer container. */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(R.layout.base_frame);
		getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.base_content), true);
	}

	/** Sets the layout and binds the ButterKnife fields. */
	protected final void setContentLayout(int layoutResID) {
		setContentView(layoutResID);
		ButterKnife.bind(this);
	}

	public final void setActionBarTitle(String title) {
		if (actionBarItems != null) {
			actionBarItems.setTitle(title);
		}
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(title);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(actionBarItems.getMenuId(), menu);
		actionBarItems.updateMenu(menu);
		if (!isDrawerEnabled() && menu.findItem(R.id.nav_menu) != null) {
			menu.findItem(R.id.nav_menu).setVisible(false);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		if (actionBarItems.handleMenuItem(this, item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// ////////////
	// BANNER //
	// ////////////

	/** Shows the banner in the banner view above the content. */
	public final void setBanner(Banner banner) {
		banner.load((ImageView) findViewById(R.id.banner));
	}

	/** Cancels the banner loads of this screen when it is destroyed. */
	public final BannerController getBannerController() {
		if (bannerController == null) {
			bannerController = new BannerController(this);
		}
		return bannerController;
	}

	public final DisplayOptions getDisplayOptions() {
		if (displayOptions == null) {
			displayOptions = new DisplayOptionsBuilder().cacheInMemory().cacheOnDisk().build();
		}
		return displayOptions;
	}

	// /////////////////////
	// CURRENT EVENT //
	// /////////////////////

	/** The current event: its account, configuration, app and settings rows. */
	public final Conference getConference() {
		if (conference == null) {
			conference = new Conference(getAccount(), getConfig(), getAppInfo(), getSettings());
		}
		return conference;
	}

	public final AccountDetails getAccount() {
		if (account == null) {
			account = (AccountDetails) queryEventRow(getEventDatabase().daoFor(AccountDetails.class));
		}
		return account;
	}

	public final ConfigInfo getConfig() {
		if (config == null) {
			config = (ConfigInfo) queryEventRow(getEventDatabase().daoFor(ConfigInfo.class));
		}
		return config;
	}

	/** The app row of the current event, or null when no event is loaded. */
	public final AppInfo getAppInfo() {
		if (appInfo == null) {
			try {
				Dao dao = getDatabaseHelper().getDaoFor(AppInfo.class);
				QueryBuilder builder = dao.queryBuilder();
				builder.where().eq("clientID", PrefsUtils.getString("loadedClientID")).and()
						.eq("eventID", PrefsUtils.getString("loadedEventID"));
				appInfo = (AppInfo) dao.queryForFirst(builder.prepare());
			} catch (SQLException e) {
				showDatabaseError();
			}
		}
		return appInfo;
	}

	public final SettingsInfo getSettings() {
		if (settings == null) {
			settings = IntentFactory.loadSettings(this);
		}
		return settings;
	}

	/** The container database (apps, container and settings rows). */
	public final ContainerDatabaseHelper getDatabaseHelper() {
		return ContainerDatabaseHelper.getInstance(this);
	}

	private EventDatabaseHelper getEventDatabase() {
		if (databaseHelper == null) {
			databaseHelper = EventDatabaseHelper.getInstance(this);
		}
		return databaseHelper;
	}

	private Object queryEventRow(Dao dao) {
		try {
			QueryBuilder builder = dao.queryBuilder();
			builder.where().eq("appClientID", PrefsUtils.getString("loadedClientID")).and()
					.eq("appEventID", PrefsUtils.getString("loadedEventID"));
			return dao.queryForFirst(builder.prepare());
		} catch (SQLException e) {
			showDatabaseError();
			return null;
		}
	}

	/** Records a view of each home screen tile that is laid out. */
	public final TileAction getTileAction() {
		if (tileAction == null) {
			tileAction = new TileAction() {
				@Override
				public void onWidgetLoaded(HomeScreenWidget widget) {
					ReportingData data = new ReportingData();
					data.setAppEventID(getConference().getEventId());
					data.setDataId(String.valueOf(widget.getId()));
					data.setDataType("WidgetViewsData");
					Navigator.saveReportingData(getApplicationContext(), data);
				}
			};
		}
		return tileAction;
	}

	// ///////////////////////////////
	// NAVIGATION DRAWER, MESSAGES //
	// ///////////////////////////////

	/** The navigation drawer that the action bar opens into navContainerId. */
	public final NavigationDrawer getNavigationDrawer() {
		return new NavigationDrawer(this);
	}

	/** Closes the drawer fragment added by the action bar menu. */
	public static final class NavigationDrawer {
		private final BaseActivity activity;

		NavigationDrawer(BaseActivity activity) {
			this.activity = activity;
		}

		public void close() {
			activity.getSupportFragmentManager().popBackStack(FragmentType.NAVIGATION_FRAG.getName(),
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}

	/** Tells the user that the event database could not be read (from any thread). */
	public final void showDatabaseError() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(BaseActivity.this, R.string.database_error, Toast.LENGTH_LONG).show();
			}
		});
	}

	public final void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	public void onEvent(SubscriberExceptionEvent event) {
		Crashlytics.logException(event.throwable);
	}

	/** An alert or error (ErrorEvent) posted by a part of the app: the screen in front shows it as a dialog. */
	public void onEventMainThread(AlertEvent event) {
		if (inFront) {
			DeviceUtils.showAlert(this, event.title, event.message);
		}
	}

	/** A download ended (EventMessage type); screens that show its data override this and reload. */
	public void onEvent(EventMessage event) {
	}

	// /////////////////
	// PERMISSIONS //
	// /////////////////

	/**
	 * Runs the callback's action at once if every permission is held, otherwise asks for
	 * them and reports the answer to the callback.
	 */
	public final void askForPermissions(String[] permissions, PermissionCallback callback) {
		boolean granted = true;
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				granted = false;
			}
		}
		if (granted) {
			callback.onPermissionGranted();
		} else {
			pendingPermissions.put(callback.getRequestCode(), callback);
			ActivityCompat.requestPermissions(this, permissions, callback.getRequestCode());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionCallback callback = pendingPermissions.get(requestCode);
		if (callback == null) {
			return;
		}
		pendingPermissions.remove(requestCode);
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				granted = false;
			}
		}
		if (granted) {
			callback.onPermissionGranted();
		} else {
			callback.onPermissionDenied();
		}
	}
}
