/*
 * Runs the container startup screen. It clears any previously selected event, loads the container
 * config and app list in a background task with a 20 s timeout, preloads images, and then routes
 * to the right first screen. The static helpers take the activity as a parameter so the task,
 * listeners and callbacks can reach its state. The load task, timeout runnable and handler are
 * static, so they outlive a recreated activity. A bundle flag stops a second load from starting
 * after recreation. Storage permission is requested at most once per instance, and cancelling the
 * load also blocks any later request.
 */
package com.velnevio.mydefaultpname;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.HeaderBannerJson;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.container.ContainerDao;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.container.ContainerTileWallActivity;
import com.velnevio.mydefaultpname.database.ContainerDatabaseHelper;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.apps.AppDao;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.service.Analytics;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.settings.SettingsStore;
import com.velnevio.mydefaultpname.utils.ContainerIdHolder;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.mydefaultpname.utils.PrefsUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class ContainerLoadActivity extends BaseActivity {

	String eventId = null;
	ProgressDialog progressDialog = null;
	/**
	 * Static, along with the task and runnable, so cancelLoading on a recreated instance can still
	 * stop the load and timeout started by an earlier one.
	 */
	static Handler timeoutHandler;
	static Runnable timeoutRunnable = null;
	static LoadContainerTask loadTask = null;
	ImageView splashView = null;
	ContainerDatabaseHelper dataManager = null;
	
	volatile boolean permissionRequested = false;
	
	List<AppInfo> appList = null;
	ContainerInfo containerInfo = null;
	
	/**
	 * Set through markHasBuckets and read by proceedAfterLoad to pick the bucket or search route.
	 */
	volatile boolean hasBuckets = false;

	/**
	 * Images load unscaled and are cached in memory and on disk. The Handler is created on the
	 * thread that builds the activity.
	 */
	private DisplayOptions imageOptions = new DisplayOptionsBuilder().imageScaleType(ImageScaleType.NONE)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.handler(new Handler())
		.build();

	@Override
	public void onCreate(Bundle b) {
		//the use of the saved event ends: report it
		if (!"-1".equals(IntentFactory.getEventId())) {
			// A saved event id other than "-1" means an event was in use, so an Analytics service
			// call reports that event before the state is reset.
			getApplicationContext().startService(new Intent(this, Analytics.class).putExtra("eventId", IntentFactory.getEventId()));
		}
		//clear any saved event
		PrefsUtils.saveCurrentApp("-1", "-1");
		EventScribeApplication.resetState();		
		super.onCreate(b);
		
		dataManager = ContainerDatabaseHelper.getInstance(this); 
		
		EventDatabaseHelper.getInstance(this);
		ContainerDatabaseHelper.getInstance(this);
		
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.splash);
		splashView = (ImageView) findViewById(R.id.splash);
		splashView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),	R.drawable.container_splash));
		
		// The intent extra wins. Without it, the id falls back to ContainerIdHolder.containerId.
		eventId = getIntent().getStringExtra("containerEventIdExtra") == null ? ContainerIdHolder.containerId
						: getIntent().getStringExtra("containerEventIdExtra");

		// Only on a fresh start. A restored bundle has ThreadStarted=true, so the task and timeout
		// from the first instance are left running.
		if (b==null || !b.getBoolean("ThreadStarted")) {
			timeoutHandler = new Handler();
			loadTask = new LoadContainerTask(this);
			loadTask.execute();
			timeoutRunnable = new LoadTimeoutTask(this);
			// LoadTimeoutTask fires after 20000 ms unless cancelLoading removes it first.
			timeoutHandler.postDelayed(timeoutRunnable, 20000);
		}		
	}
	
	@Override
	protected void onResume() {
		super.onResume();			
		// A new progress dialog is shown on every resume, and onPause dismisses it.
		progressDialog = ProgressDialog.show(this, "", getString(R.string.loading_configuration));
	}
	
	@Override
	protected void onPause() {
		super.onPause();						
		progressDialog.dismiss();
		// The splash bitmap is released on every pause.
		DeviceUtils.releaseImage(splashView);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
	    DeviceUtils.releaseImage(splashView);
	    // Releases the old bitmap and decodes the container splash again for the new
	    // configuration.
	    splashView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.container_splash));		
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
    }
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("ThreadStarted", true);
        super.onSaveInstanceState(outState);
    }
	
	@Override
	protected final void setupActionBar() {
	}


	/**
	 * Synchronized, and guarded by permissionRequested, so only the first call in an instance asks
	 * for permission. Jelly Bean and later also request read access.
	 */
	final synchronized void requestStoragePermission() {
		if (!permissionRequested) {
			permissionRequested = true;
			//request permission for writing
			
		      if (DeviceUtils.isJellyBeanOrLater()) {
		           requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
		      } else {
		           requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE});
		      } 
			
		}		
	}
	
	private void requestPermissions(String[] permissions) {
		askForPermissions(permissions, new StoragePermissionCallback(this));
	}

	/**
	 * Setting permissionRequested first makes any later requestStoragePermission a no-op. The task
	 * is cancelled with interruption, its pending timeout is removed, and the activity finishes.
	 */
	final synchronized void cancelLoading() {
		permissionRequested = true;					
		loadTask.cancel(true);
		timeoutHandler.removeCallbacks(timeoutRunnable);
		finish();
	}

	final void initSettings() {
		SettingsInfo settings = null;
		SettingsStore settingsDS = null;
		
		// If loading settings throws IndexOutOfBoundsException, settings stay null, and defaults
		// are created below.
		try {
			settings = IntentFactory.loadSettings(this);
		} catch (IndexOutOfBoundsException e) {
		}
		
		settingsDS = new SettingsStore(this);
		
		//if no settings, create default settings
		if (settings == null) {
			  settings = new SettingsInfo();
              settingsDS.save(settings);
		}
		
		// Whether loaded or new defaults, the settings become the application-wide settings before
		// the store is closed.
		EventScribeApplication.setSettingsInfo(settings);
		settingsDS.close();	
	}
	
	/**
	 * Lazily queries all apps once and caches the list. A null result is not cached, so the next
	 * call queries again.
	 */
	final List<AppInfo> getAppList() {
		if (appList == null) {
			//get the apps from the DB
			AppDao appDao = new AppDao(this);						
			appList = appDao.query(new QueryParams());
			appDao.close();
		}
		
		return appList;
	}
	
	/**
	 * Lazily loads the first container row and caches it. This fills the containerInfo field that
	 * proceedAfterLoad reads directly.
	 */
	final ContainerInfo getContainerInfo() {
		if (containerInfo == null) {
			ContainerDao containerDao = new ContainerDao(this);
			containerInfo = containerDao.findFirst(new QueryParams());
			containerDao.close();
		}
		
		return containerInfo;
	}
	
	/**
	 * A URL is queued only if it is non-empty and has no cached file. Only queued URLs are added
	 * to the list, so the list holds just the downloads in progress.
	 */
	private void preloadImage(String url, List<String> preloadedList) {
		if (StringUtils.isNotEmpty(url) && FileCache.getFile(url) == null) {	
			imageLoader.loadImage(url, imageOptions, null);
			preloadedList.add(url);
		}		
	}

	/**
	 * Empty or null URLs are skipped. Scanning stops at the first URL with no existing cached
	 * file. An empty list returns true.
	 */
	public static boolean allImagesCached(List<String> urls) {
		
		boolean allCached = true;
		
		Iterator<String> it = urls.iterator();
		
		while(it.hasNext()) {
			String url = it.next();
			
			if (StringUtils.isNotEmpty(url)) {
				File img = FileCache.getFile(url);
				
				if (img == null || !img.exists()) {
					allCached = false;
					break;
				}
				
			}
		}
		
		return allCached;
	}

	/**
	 * Starts a load with an ImagePreloadListener only when the cached file is missing or gone.
	 */
	static void loadImageIfMissing(ContainerLoadActivity activity, String url, DisplayOptions options) {
		File img = FileCache.getFile(url);
		if (img == null || !img.exists()) {
			activity.imageLoader.loadImage(url, options, new ImagePreloadListener(activity));
		}
	}

	/**
	 * Any parse failure is ignored and leaves the list unchanged. So does a null parse result.
	 */
	static void addBannerUris(List list, String json) {
		try {
			HeaderBannerJson bannerJson = HeaderBannerJson.parse(json);
			if (bannerJson != null) {
				list.addAll(bannerJson.getAllBannerUris());
			}
		} catch (Exception e) {
		}
	}

	/**
	 * A non-null container and a non-empty app list are required, or an error toast is shown. The
	 * getter calls here fill the fields read below. The activity always finishes.
	 */
	static void proceedAfterLoad(ContainerLoadActivity activity) {
		if (activity.getContainerInfo() != null && activity.getAppList() != null && activity.getAppList().size() != 0) {
			// No JSON, and no testing JSON either, means no tile wall. A single app in a container
			// that is not overridden opens that app directly: the banner screen if logged in,
			// otherwise the login screen. In all other cases, buckets select the bucket list and
			// otherwise the search screen.
			if (!StringUtils.isNotEmpty(activity.containerInfo.getJson())
					&& !StringUtils.isNotEmpty(activity.containerInfo.getJsonTesting())) {
				// The outer check already ensured at least one app, so size <= 1 here means
				// exactly one, and get(0) is that app.
				if (!activity.containerInfo.isContainerOverridden() && activity.appList.size() <= 1) {
					PrefsUtils.saveCurrentApp(activity.appList.get(0).getEventID(),
							activity.appList.get(0).getClientID());
					if (activity.appList.get(0).isLoggedIn()) {
						activity.initSettings();
						activity.startActivity(new Intent(activity, BannerActivity.class));
					} else {
						activity.initSettings();
						activity.startActivity(NavigationIntents.createLoginIntent(activity));
					}
				} else if (activity.hasBuckets) {
					activity.startActivity(new Intent(activity, BucketListActivity.class));
				} else {
					activity.startActivity(new Intent(activity, ContainerSearchActivity.class));
				}
			} else {
				// When either JSON value is present, the tile wall opens and is told whether
				// buckets exist.
				Intent intent = new Intent(activity, ContainerTileWallActivity.class);
				intent.putExtra("hasBuckets", activity.hasBuckets);
				activity.startActivity(intent);
			}
		} else {
			Toast.makeText(activity, "Error loading app", Toast.LENGTH_LONG).show();
		}
		activity.finish();
	}

	static void onStoragePermissionDenied(ContainerLoadActivity activity) {
		ToastUtils.show(activity, activity.getString(R.string.storage_required_permission));
		activity.finish();
	}

	/**
	 * Always returns true, so it can be used inside a condition.
	 */
	static boolean markHasBuckets(ContainerLoadActivity activity) {
		activity.hasBuckets = true;
		return true;
	}

	/**
	 * Parses the home screen grid and queues every image it names, each prefixed with the grid's
	 * imageBaseUrl. That covers icon or image by widget type, background, nested icons, three hero
	 * images, and both orientations for heroImage widgets. Queued URLs go into the list through
	 * preloadImage.
	 */
	static void preloadHomeScreenImages(ContainerLoadActivity activity, List list, String json) {
		Gson gson = new Gson();
		try {
			HomeScreenGrid grid = gson.fromJson(json, HomeScreenGrid.class);
			for (HomeScreenWidget widget : grid.getWidgets()) {
				if ("iconView".equals(widget.getType())
						&& StringUtils.isNotEmpty(widget.getIconName())) {
					activity.preloadImage(grid.getImageBaseUrl() + widget.getIconName(), list);
				} else if ("imageView".equals(widget.getType())
						&& StringUtils.isNotEmpty(widget.getImageName())) {
					activity.preloadImage(grid.getImageBaseUrl() + widget.getImageName(), list);
				}
				if (StringUtils.isNotEmpty(widget.getBgImage())) {
					activity.preloadImage(grid.getImageBaseUrl() + widget.getBgImage(), list);
				}
				if (widget.getIcons() != null) {
					for (HomeScreenIcon icon : widget.getIcons()) {
						if (StringUtils.isNotEmpty(icon.getIconName())) {
							activity.preloadImage(grid.getImageBaseUrl() + icon.getIconName(), list);
						}
					}
				}
				if (StringUtils.isNotEmpty(widget.getHeroImage1())) {
					activity.preloadImage(grid.getImageBaseUrl() + widget.getHeroImage1(), list);
				}
				if (StringUtils.isNotEmpty(widget.getHeroImage2())) {
					activity.preloadImage(grid.getImageBaseUrl() + widget.getHeroImage2(), list);
				}
				if (StringUtils.isNotEmpty(widget.getHeroImage3())) {
					activity.preloadImage(grid.getImageBaseUrl() + widget.getHeroImage3(), list);
				}
				if ("heroImage".equals(widget.getType())) {
					activity.preloadImage(grid.getImageBaseUrl() + widget.getLandImage(), list);
					activity.preloadImage(grid.getImageBaseUrl() + widget.getPortImage(), list);
				}
			}
		} catch (JsonSyntaxException e) {
			ToastUtils.show(activity, "Invalid json passed: " + e.getMessage());
		}
	}
}
