package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.webkit.WebView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.Banner;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseActivity;

public class AboutEventActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.about_event);
		final WebView webView = (WebView) findViewById(R.id.webview);
		webView.setVerticalScrollBarEnabled(true);
		String html = (String) getIntent().getSerializableExtra("about_event_html");
		webView.loadDataWithBaseURL(null, html, null, "utf-8",null);
	}
	
	@Override
	protected final CharSequence getScreenTitle() {
		return "";
	}

	@Override
	protected final void setupHeader() {
		titleUtils = ActionBarFactory.create (16, getEvent());
		BannerBuilder builder = new BannerBuilder(getContainer(), getSettings(), imageLoader, getDisplayOptions());
		Banner banner = builder.create("More Info");
		setBanner(banner);
	}

}
