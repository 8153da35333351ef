package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.dao.PosterDao;
import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.network.NetworkUtils;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.mydefaultpname.utils.graphics.ViewVisibilityUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageDownloaderActivity extends BaseActivity {
	
	// xml objects
	ImageView displayImage = null;
	TextView statusText = null;
	
	final AtomicInteger counter = new AtomicInteger(1); 
	
	// set when the user leaves the page
	volatile boolean stopped = false;
	
	// urls of the images still to download
	List<String> pendingUrls = null;
	
	BroadcastReceiver wifiReceiver = null;	
	ProgressDialog progressDialog = null;
	
	// asynch task for download process
	ImageDownloadTask downloadTask = null;
	
	// 1 - presentations, 2- posters
	int downloadOption = 1;
	
	int savedOrientation;

	/**
	 * Collects the urls of the slides or posters that are not cached yet.
	 */
	static List<String> getImageUrls(ImageDownloaderActivity activity, int option) throws SQLException {
		HashMap<String, String> params = new HashMap<>();
		params.put("appClientID", activity.getAccount().getAppClientID());
		params.put("appEventID", activity.getAccount().getAppEventID());
		List<String> urls = new ArrayList<>();
		if (option == 1) {
			for (Iterator iterator = new PresentationManager(activity.getApplicationContext(), activity.getConference()).search(null, null, params).iterator(); iterator.hasNext();) {
				Presentation presentation = (Presentation) iterator.next();
				for (int slide = 1; slide <= presentation.getSlidesCount(false); slide++) {
					String filenameURL = presentation.getFilenameURL(String.valueOf(slide), false);
					File file = FileCache.getFile(filenameURL);
					if (file == null || !file.exists()) {
						urls.add(filenameURL);
					}
				}
			}
		} else {
			for (PosterData poster : PosterDao.search(activity.databaseHelper, null, null, params)) {
				String filenameURL = poster.getFilenameURL(activity.getAccount(), activity.getSettings(), null,
						activity.getAccount().getPosterQuality(), false);
				File file = FileCache.getFile(filenameURL);
				if (file != null && file.exists()) {
					continue;
				}
				urls.add(filenameURL);
			}
		}
		return urls;
	}

	static void onWifiLost(ImageDownloaderActivity activity) {
		// Pending downloads are cancelled before the alert is shown and the page closes.
		FileCache.cancelAll();
		DeviceUtils.showAlert(activity, "No Wifi",
				"There is no wifi available.  Please try again later.");
		activity.finish();
	}

	static void restoreOrientation(ImageDownloaderActivity activity) {
		activity.setRequestedOrientation(activity.savedOrientation);
	}

	static void saveOrientation(ImageDownloaderActivity activity) {
		activity.savedOrientation = activity.getRequestedOrientation();
		// The previous request is kept so restoreOrientation can put it back. saveOrientation must
		// run first.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}

	static void showProgress(ImageDownloaderActivity activity) {
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setMessage(activity.getString(R.string.loading));
			activity.progressDialog.setIndeterminate(true);
			activity.progressDialog.setCancelable(true);
			activity.progressDialog.setOnCancelListener(new ProgressCancelListener(activity));
		}
		activity.progressDialog.show();
	}

	/**
	 * Starts downloading every pending image that is not cached yet.
	 */
	static void downloadImages(ImageDownloaderActivity activity) {
		// The size covers every pending URL, including any skipped below as already cached. An
		// empty list shows a toast and finishes the activity.
		int size = activity.pendingUrls.size();
		if (size == 0) {
			Toast.makeText(activity, "All images have been downloaded.", Toast.LENGTH_LONG).show();
			activity.finish();
		}
		for (String url : activity.pendingUrls) {
			File file = FileCache.getFile(url);
			// Checked again because a file may have been cached after the list was built.
			if (file != null && file.exists()) {
				continue;
			}
			activity.imageLoader.loadImage(url, new ImageDownloadListener(activity, size));
		}
	}

	static void hideProgress(ImageDownloaderActivity activity) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			// hide rather than dismiss, so showProgress can show the same dialog again.
			activity.progressDialog.hide();
		}
	}

	/** Shows the image view once the first image has arrived. */
	void onImageLoaded() {
		displayImage.setVisibility(View.VISIBLE);
	}

	/** The downloads are under way: the "loading" dialog goes away. */
	void updateProgress() {
		hideProgress(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
			    
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
	    
	    setContentView(R.layout.image_downloader);
	    displayImage = (ImageView) findViewById(R.id.image_display);
	    statusText = (TextView) ImageDownloaderActivity.this.findViewById(R.id.retrieving_thumbnails);
	    
	    // determines whether downloading presentations or posters
	    downloadOption = getIntent().getIntExtra("downloadOption", 1);
	    
	    // prevents the download from continuing if event info is not downloaded
	    if(downloadOption == 2){
	    	 // finish() does not return from onCreate, so the width setup below still runs.
	    	 if(!getAccount().isPostersDownloaded()) {
		    	ToastUtils.show(ImageDownloaderActivity.this, getString(R.string.event_info_downloading));
		    	finish();
		    }    	
	    }else{
	    	if(!getAccount().isEventInfoDownloaded()) {
		    	ToastUtils.show(ImageDownloaderActivity.this, getString(R.string.event_info_downloading));
		    	finish();
		    }
	    }	    
	    
	    // in landscape the content takes 60% of the screen width
	    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Display display = getWindowManager().getDefaultDisplay(); 	
		   	Point size = new Point(); 	
		   	display.getSize(size);
			int width = size.x;
			// For example, a display 1280 px wide gives content 768 px wide.
			int goodWidth = (int)(width * .6);
			ViewVisibilityUtils.setWidth(findViewById(R.id.image_downloader_content), goodWidth);				
		} 
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    
	    // Cleared so that returning to the page starts downloading again.
	    stopped = false;    
	    
	    // check for wifi
	    if(getSettings().isWifiOnly()) {
	    	boolean wifiEnabled = NetworkUtils.isWifiConnected(this);
	    	if(!wifiEnabled) {
	    		Toast.makeText(this, "Cannot download if wifi is not connected.", Toast.LENGTH_LONG).show();
	    		finish();
	    		return;
	    	} else {
	    		// Listens for wifi connection changes
	    		wifiReceiver = new WifiStateReceiver(this);
	    		IntentFilter filter = new IntentFilter();
	    		filter.addAction("android.net.wifi.supplicant.CONNECTION_CHANGE");
	    		registerReceiver(wifiReceiver, filter);
	    	}
	    }
   
	    // starts the task that downloads the images
	    downloadTask = new ImageDownloadTask(this);
	    // A new task is made on each resume, because an AsyncTask instance can execute only once.
	    downloadTask.execute();
	}
	
    /** Triggered by "Stop" button */
	public void stopDownloading(View view) {
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// Pending downloads are cancelled before super finishes the activity.
		FileCache.cancelAll();
		super.onBackPressed();
		// Set stopped to end the threads
		stopped = true;
	}
	
	@Override
	public void onStop() {
		super.onStop();
		FileCache.cancelAll();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	    // Set stopped to end the threads
		stopped = true;
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    if(wifiReceiver != null) {
	    	// The receiver is registered only when the wifi-only setting is on and wifi is
	    	// connected. Unregistering when it is not registered throws IllegalArgumentException,
	    	// which is ignored here.
	    	try {unregisterReceiver(wifiReceiver);
    		} catch (IllegalArgumentException e) {}
	    }
	}
	
	@Override
	protected final void setupActionBar() {		 				
		setBanner(new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions()).build("Default"));
	}
}
