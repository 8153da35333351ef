/*
 * Downloads every slide image of one presentation into the image loader's disk cache while a
 * progress popup shows the presentation thumbnail and a slide counter. onCreate reads the
 * presentation ID and the "updatedSlides" flag from the intent, looks the presentation up, then
 * queues one load per slide; each finished or failed load goes to downloadListener.
 * requeueMissingSlides and markSlidesReady are static helpers that take the activity explicitly.
 * When the settings demand Wi-Fi only, the screen closes at once without Wi-Fi, and otherwise a
 * connectivity receiver is registered in onResume and unregistered in onPause.
 */
package com.velnevio.mydefaultpname;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.network.NetworkUtils;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

public class SlideDownloader extends BaseActivity {
	
	ImageView thumbnailView = null;
	TextView progressText = null;
	/**
	 * Only shown in the progress text here; onCreate resets it to 1.
	 */
	int currentSlide = 1;
	int slidesCount = 0;
	/**
	 * Both flags are volatile so that writes made on one thread are seen by readers on another,
	 * such as download callbacks.
	 */
	volatile boolean isStopped = false;
	volatile boolean slidesReady = false;
	BroadcastReceiver wifiReceiver = null;
	/**
	 * Selects which set of slide URLs and which slide count the presentation returns, in onCreate
	 * and in requeueMissingSlides alike.
	 */
	boolean slidesUpdated = false;
	private PresentationManager presentationLoader = null;
	Presentation presentation = null;
	// the UIL engine itself (BaseActivity's imageLoader has set it up): fetches the slides into the disk cache
	final com.nostra13.universalimageloader.core.ImageLoader downloader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	
	static boolean markSlidesReady(SlideDownloader activity) {
		activity.slidesReady = true;
		return true;
	}
	
	// Queues a download for every slide missing from the disk cache; returns true if none was missing.
	static boolean requeueMissingSlides(SlideDownloader activity) {
		// Counts down from the last slide to 1, skipping slides found in the disk cache; for 3
		// slides with only "2" cached it queues "3" and "1" and returns false.
		int slidesCount = activity.presentation.getSlidesCount(activity.slidesUpdated);
		boolean allCached = true;
		for (; slidesCount > 0; slidesCount--) {
			if (DiskCacheUtils.findInCache(activity.presentation.getFilenameURL(String.valueOf(slidesCount), activity.slidesUpdated), activity.downloader.getDiskCache()) == null) {
				allCached = false;
				activity.downloader.loadImage(activity.presentation.getFilenameURL(String.valueOf(slidesCount), activity.slidesUpdated), activity.displayOptions,
						activity.downloadListener);
			}
		}
		return allCached;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);	
    	
    	// Created before the Wi-Fi check, so it exists to be closed in onDestroy even when
    	// onCreate returns early.
    	presentationLoader = new PresentationManager(getApplicationContext(), getConference());

    	slidesUpdated = this.getIntent().getBooleanExtra("updatedSlides", false);
    	
    	if ( getSettings().isWifiOnly() ) {
    		if ( !NetworkUtils.isWifiConnected(this) ) {
    			showNoWifiError();
    			// Returning here leaves presentation, the views and displayOptions null, and
    			// wifiReceiver stays null, so onResume and onPause skip the receiver.
    			return;
    		}
    		
    		wifiReceiver = new ConnectivityReceiver(this);
    	}
    	
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.thumbnail_download_popup);
        
        presentation = presentationLoader.getPresentation(getIntent().getStringExtra("presentationID"));
        slidesCount = presentation.getSlidesCount(slidesUpdated);
        
        thumbnailView = (ImageView) findViewById(R.id.thumbnail);
        progressText = (TextView) findViewById(R.id.retrieving_thumbnails);
        
        currentSlide = 1;
        // The total comes from a fresh getSlidesCount call rather than the slidesCount field.
        progressText.setText("Downloading slide " + currentSlide + "/" + presentation.getSlidesCount(slidesUpdated));
        
        // Disk caching is what makes requeueMissingSlides able to find the finished slides.
        displayOptions = new DisplayImageOptions.Builder()
	    .cacheOnDisk(true)
	    .cacheInMemory(true)
	    .resetViewBeforeLoading(true)
	    .build();
        
        downloader.displayImage(presentation.getThumbnailURL(), thumbnailView, displayOptions);  
        
        // Queues slides in descending order, e.g. "3", "2", "1" for three slides; each load
        // reports to downloadListener.
        int i = slidesCount;
        	while (i > 0) {
        		
        		int slideIndex = i;
        		downloader.loadImage(presentation.getFilenameURL(String.valueOf(slideIndex), slidesUpdated), displayOptions, downloadListener);  
        		i--;
        	}
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	
    	isStopped = false;
    	
    	if (wifiReceiver != null) {
    	     IntentFilter filter = new IntentFilter();
    	     filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    	     registerReceiver(wifiReceiver, filter);
    	}
    }
    
    DisplayImageOptions displayOptions;
    ImageLoadingListener downloadListener = new SlideImageLoadListener(this);
    
    final void showNoWifiError() {
    	// Stops the process-wide loader's tasks, then resumes it, before showing the alert.
    	downloader.stop();
        downloader.resume();
        DeviceUtils.showAlert(this,  "No Wifi",  "There is no wifi available.  Please try again later.");
        finish();
    }
    
    @Override
    public void onBackPressed() {
    	// Cancels only the thumbnail display; slide loads queued with loadImage are not cancelled
    	// here.
    	downloader.cancelDisplayTask(thumbnailView);
    	super.onBackPressed(); 
    	isStopped = true;
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	isStopped = true;
    	presentationLoader.close();
    }
    
    @Override
    protected void setupActionBar() {
    	// a progress screen: the standard action bar
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	
    	if (wifiReceiver != null) {
	    	try {
	     		// The catch swallows the IllegalArgumentException Android throws when the receiver
	     		// is not currently registered.
	     		unregisterReceiver(wifiReceiver);
	 		} catch (IllegalArgumentException e) {
	 			
	 		}
    	}
    }
}
