/*
 * Shows a "More Info" screen whose body is HTML passed in by the starting intent and rendered in a
 * WebView, under an empty title and a "More Info" banner.
 */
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
		// The HTML is read as a serializable extra under "about_event_html" and cast to String, so
		// the caller must put a String there.
		String html = (String) getIntent().getSerializableExtra("about_event_html");
		// No base URL, no history URL and a null MIME type are passed, with the content treated as
		// UTF-8.
		webView.loadDataWithBaseURL(null, html, null, "utf-8",null);
	}
	
	@Override
	protected final CharSequence getTitleText() {
		return "";
	}

	@Override
	protected final void setupActionBar() {
		actionBarItems = ActionBarFactory.create (16, getConference());
		BannerBuilder builder = new BannerBuilder(getAppInfo(), getBannerController(), imageLoader, getDisplayOptions());
		Banner banner = builder.build("More Info");
		setBanner(banner);
	}

}
