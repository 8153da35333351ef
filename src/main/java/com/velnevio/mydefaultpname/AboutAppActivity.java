/*
 * Shows the about-app screen, and the banner style depends on whether app info is loaded: an
 * "Event" banner built from this activity when there is none, otherwise a "Default" banner built
 * from the app info.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.Banner;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseActivity;

public class AboutAppActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.about_app);		
	}

	@Override
	protected final void setupActionBar() {
    	actionBarItems = ActionBarFactory.create (1, getConference());		
		Banner banner;
		// With no app info there is nothing to build the app-specific banner from, so the
		// activity-based builder is used instead.
		if (getAppInfo() == null) {
			BannerBuilder builder = new BannerBuilder(this, imageLoader);
			banner = builder.build("Event");
		} else {
			BannerBuilder builder = new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions());
			banner = builder.build("Default");
		}
		
		setBanner(banner);
	}

}
