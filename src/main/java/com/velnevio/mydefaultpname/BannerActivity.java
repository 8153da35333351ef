/*
 * Shows a full-screen splash image for the current event while event data is fetched, then moves
 * on to the next screen. onCreate starts either a config download service or event info retrieval,
 * and posts a delayed message to the handler. proceedToNext does the hand-off: it starts sync and
 * notification registration, records the active event, and opens either the sponsor splash or the
 * next screen. The backPressed flag is shared between these callbacks and stops the hand-off once
 * the user has left with Back.
 */
package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.RetrieveConfigInfoData;
import com.velnevio.mydefaultpname.gcm.GcmRegistrationService;
import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.AppStateManager;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.network.NetworkUtils;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.File;

public class BannerActivity extends BaseActivity {

	/**
	 * Only dismissed in onDestroy, and only if it is showing.
	 */
	ProgressDialog progressDialog = null;
	ImageView splashView = null;
	/**
	 * Written by UI callbacks and read in proceedToNext, which may run after a delay. It is
	 * volatile so the latest value is seen.
	 */
	volatile boolean backPressed = false;
	
	/**
	 * Created with this activity. It receives the delayed message 1 that onCreate posts.
	 */
	BannerHandler handler = new BannerHandler(this);
	
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);
		splashView = (ImageView) findViewById(R.id.splash);
		// Uses the cached file if one exists for the orientation-specific URL. Otherwise the image
		// loader fetches it.
		File splash = FileCache.getFile(getSplashUrl());
		if (splash != null && splash.exists()) {
			Bitmap bmp = BitmapFactory.decodeFile(splash.getAbsolutePath());
			splashView.setImageBitmap(bmp);
		} else {
			//cant find it, so load it
			imageLoader.displayImage(splashView, getSplashUrl());
		}
		
		// Runs only on a fresh start. onSaveInstanceState writes ThreadStarted=true, so a
		// recreated activity does not start the download or post the timer again.
		if (b==null || !b.getBoolean("ThreadStarted")) {
			// The config download service is used only when online and the calendar option is
			// unset. In every other case, event info retrieval starts directly.
			if (NetworkUtils.isOnline(this) && !getSettings().isCalendarOptionSet()) {
				String eventId = getConference().getEventId();
				Intent downloadIntent = new Intent(EventScribeApplication.getInstance(), RetrieveConfigInfoData.class);
				downloadIntent.putExtra("eventId", eventId);
				EventScribeApplication.getInstance().startService(downloadIntent);
			} else {
				Navigator.startEventInfoRetrieval(getApplicationContext(), getConference().getEventId());
			}
	    	// Posts message 1 to the handler 3000 ms later, which keeps the splash on screen at
	    	// least that long.
	    	handler.sendEmptyMessageDelayed(1, 3000);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Coming back to the activity clears the flag, so a later proceedToNext can act again.
		backPressed = false;
	}

	@Override
	protected final void setupActionBar() {
	}
	
    /**
     * Example: in landscape this returns getLandSplash(). In portrait, or any non-landscape
     * orientation, it returns getPortSplash().
     */
    private String getSplashUrl() {
        int orientation = getResources().getConfiguration().orientation;
        String url = orientation == Configuration.ORIENTATION_LANDSCAPE ? getAppInfo().getLandSplash(): getAppInfo().getPortSplash();
    	return url;
    }

	@Override
    protected void onDestroy() {
        super.onDestroy();
        DeviceUtils.releaseImage(splashView);
        if (progressDialog != null && progressDialog.isShowing()) {
        	progressDialog.dismiss();
        }
    }
    
    @Override
	public void onBackPressed() {
		super.onBackPressed();
		backPressed = true;
	}
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("ThreadStarted", true);
        super.onSaveInstanceState(outState);
    }
	
	/**
	 * Does nothing if Back was pressed, so the next screen is not opened after the user left. It
	 * finishes this activity after starting the next one.
	 */
	public final void proceedToNext() {
		if (!backPressed) {
			ConfigInfo config = EventScribeApplication.getConfigInfo();
			
			// Event info retrieval is started here too when calendar sync is suppressed.
			if (config.suppressCalSync()) {
				Navigator.startEventInfoRetrieval(getApplicationContext(), getConference().getEventId());
			}
			
			// Registration starts only when notifications are enabled and the device is not yet
			// registered, which avoids registering twice.
			if (config.hasNotifications() && !DeviceUtils.isRegistered()) {
				Context context = getApplicationContext();
				Intent intent = new Intent(context, GcmRegistrationService.class);
				intent.putExtra(GcmRegistrationService.EXTRA_EVENT_ID, getConference().getEventId());
				context.startService(intent);
			}
			
			//start this before the called activity
			Navigator.startAutoSync(getApplicationContext(),getConference());
			AppStateManager.setActiveEvent(getApplicationContext(), getConference());
			
			// A non-empty landscape sponsor splash decides the route: the sponsor splash screen if
			// set, otherwise the normal next screen.
			if (StringUtils.isNotEmpty(getAppInfo().getLandSponsorSplash())) {
				Intent sponsorSplash = new Intent(this, SplashActivity.class);
				startActivity(sponsorSplash);
			} else {
				startActivity(IntentFactory.createNextIntent(this, this.getAccount(), this.getSettings()));
			}
			
			finish();
		}
	}
}
