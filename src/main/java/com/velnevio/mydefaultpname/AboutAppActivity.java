package com.velnevio.mydefaultpname;

import android.os.Bundle;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.Banner;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.container.ContainerInfo;

public class AboutAppActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.about_app);		
	}

	@Override
	protected final void setupHeader() {
    	titleUtils = ActionBarFactory.create (1, getEvent());		
		Banner banner;
		if (getContainer() == null) {
			ContainerInfo info = EventScribeApplication.getContainerInfo();
			BannerBuilder builder = new BannerBuilder(info, imageLoader);
			banner = builder.create("Event");
		} else {
			BannerBuilder builder = new BannerBuilder(getContainer(), getSettings(), imageLoader, getDisplayOptions());
			banner = builder.create("Default");
		}
		
		setBanner(banner);
	}

}
