/*
 * Shows a full-screen splash image chosen by screen orientation and runs a SplashTimerThread
 * alongside it. The image is decoded from the file cache when a cached copy exists, and is
 * otherwise requested from imageLoader by the same path. On a configuration change, the running
 * thread is handed to the next instance through the retained non-configuration object. A
 * saved-state flag keeps the thread from being started twice.
 */
package com.velnevio.mydefaultpname;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.utils.DeviceUtils;

import java.io.File;

public class SplashActivity extends BaseActivity {

	Thread splashThread;
	ImageView splashView = null;
	/**
	 * Volatile, so a write made on the UI thread is visible to other threads.
	 */
	volatile boolean backPressed = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    getWindow().setFlags(
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		this.setContentView(R.layout.splash);
		
		this.splashView = (ImageView) findViewById(R.id.splash);
		
		File cachedFile = FileCache.getFile(this.getSplashImagePath());
		// A missing or null cache entry falls back to imageLoader with the same path.
		if(cachedFile != null && cachedFile.exists()){
			Bitmap myBitmap = BitmapFactory.decodeFile(cachedFile.getAbsolutePath());
			splashView.setImageBitmap(myBitmap);
		} else {
			imageLoader.displayImage(
					this.splashView, 
					this.getSplashImagePath());
		}
		
		// A splash restored after a rotation takes over the thread that is already running
		SplashTimerThread running = (SplashTimerThread) getLastCustomNonConfigurationInstance();
		if (running != null) {
			// Points the retained thread at the new instance instead of the destroyed one.
			running.activity = this;
			splashThread = running;
		} else {
			splashThread = new SplashTimerThread(this);
		}
		// Restarting an already started Thread would throw IllegalThreadStateException, so only a
		// fresh launch or an unflagged state starts it.
		if (savedInstanceState == null || savedInstanceState.getBoolean("ThreadStarted") == false) {
			splashThread.start();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.backPressed = true;
	}
	
	private String getSplashImagePath() {
		int orientation = getResources().getConfiguration().orientation;
		// Only landscape picks the land image; portrait and any other orientation value pick the
		// portrait image.
		return orientation == Configuration.ORIENTATION_LANDSCAPE 
			? this.getAppInfo().getLandSponsorSplash() 
			: this.getAppInfo().getPortSponsorSplash();
	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		return splashThread;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		// Keeps the splash thread from being started again after a restore
		outState.putBoolean("ThreadStarted", true);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		//Clean up this splash bitmap to remove the memory usage.
		DeviceUtils.releaseImage(this.splashView);
	}

	@Override
	protected final void setupActionBar() {
		// This has no actionBar
	}
}
