package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.container.ContainerDownloadService;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.events.DataEvent;
import com.velnevio.mydefaultpname.events.EventMessage;
import com.velnevio.mydefaultpname.images.DisplayOptions;
import com.velnevio.mydefaultpname.images.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.network.NetworkUtils;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import de.greenrobot.event.EventBus;

/**
 * Loads the container at start: asks for the storage permission (the image cache goes to
 * external storage), refreshes the container and its events from the server, then preloads
 * the home screen and banner images and waits until they are cached. Ends in
 * {@link ContainerLoadActivity#proceedAfterLoad}. Public: EventBus calls its onEvent methods.
 */
public final class LoadContainerTask extends AsyncTask<Void, Void, Void> {

	/** Code of the container download's result events. */
	private static final int CONTAINER_DOWNLOAD = -100;

	final ContainerLoadActivity activity;
	private final CountDownLatch permissionAnswered = new CountDownLatch(1);
	private final CountDownLatch downloadDone = new CountDownLatch(1);
	private final List<String> pendingImages = new ArrayList<String>();

	LoadContainerTask(ContainerLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			// scoped storage: the image cache needs no storage permission (and it is never granted)
			onPermissionGranted();
		} else {
			activity.requestStoragePermission();
		}
	}

	/** The storage permission was granted (at once or by the user). */
	void onPermissionGranted() {
		permissionAnswered.countDown();
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			permissionAnswered.await();
			if (NetworkUtils.isOnline(activity)) {
				EventBus.getDefault().register(this);
				activity.startService(new Intent(activity, ContainerDownloadService.class).putExtra("containerEventIdExtra", activity.eventId));
				downloadDone.await();
			}
		} catch (InterruptedException e) {
			return null;
		} finally {
			if (EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().unregister(this);
			}
		}

		ContainerInfo container = activity.getContainerInfo();
		List<AppInfo> apps = activity.getAppList();
		if (container == null || apps == null) {
			return null;
		}
		for (AppInfo app : apps) {
			if (StringUtils.isNotEmpty(app.getEventBucket())) {
				ContainerLoadActivity.markHasBuckets(activity);
			}
		}
		preloadImages(container, apps);
		synchronized (pendingImages) {
			while (!isCancelled() && !ContainerLoadActivity.allImagesCached(pendingImages)) {
				try {
					pendingImages.wait(500);
				} catch (InterruptedException e) {
					return null;
				}
			}
		}
		return null;
	}

	/** Starts the loads of the tile wall and banner images that are not cached yet. */
	private void preloadImages(final ContainerInfo container, final List<AppInfo> apps) {
		SettingsInfo settings = IntentFactory.loadSettings(activity);
		final String json = StringUtils.isNotEmpty(container.getJsonTesting()) && settings != null
				&& settings.isContainerJsonTesting() ? container.getJsonTesting() : container.getJson();
		final List<String> bannerUris = new ArrayList<String>();
		for (AppInfo app : apps) {
			ContainerLoadActivity.addBannerUris(bannerUris, app.getBannerJson());
		}
		final DisplayOptions options = new DisplayOptionsBuilder().cacheOnDisk(true).build();
		// the image loader is used from the main thread
		final CountDownLatch started = new CountDownLatch(1);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				synchronized (pendingImages) {
					if (StringUtils.isNotEmpty(json)) {
						ContainerLoadActivity.preloadHomeScreenImages(activity, pendingImages, json);
					}
					for (String uri : bannerUris) {
						pendingImages.add(uri);
						ContainerLoadActivity.loadImageIfMissing(activity, uri, options);
					}
				}
				started.countDown();
			}
		});
		try {
			started.await();
		} catch (InterruptedException e) {
			cancel(false);
		}
	}

	/** An image load has ended; a failed one is no longer waited for. */
	void onImageLoaded(String uri, boolean failed) {
		synchronized (pendingImages) {
			if (failed) {
				pendingImages.remove(uri);
			}
			pendingImages.notifyAll();
		}
	}

	public void onEvent(EventMessage event) {
		if (event.getType() == CONTAINER_DOWNLOAD) {
			downloadDone.countDown();
		}
	}

	public void onEvent(DataEvent event) {
		if (event.getCode() == CONTAINER_DOWNLOAD) {
			downloadDone.countDown();
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		ContainerLoadActivity.timeoutHandler.removeCallbacks(ContainerLoadActivity.timeoutRunnable);
		ContainerLoadActivity.proceedAfterLoad(activity);
	}
}
