/*
 * Shows a web page whose URL comes from the "webviewUrl" intent extra, with JavaScript enabled and
 * page events handled by WebviewPageClient. The action bar menu class depends on the configured
 * home screen version, and both menu classes receive the URL.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.actionbar.menu.WebviewMenu;
import com.velnevio.mydefaultpname.actionbar.menu.WebViewMenu;

public class WebviewActivity extends BaseActivity {

	protected String url;

	
	
	/**
	(non-Javadoc)
	 * @see com.velnevio.mydefaultpname.abstracts.BaseActivity#setupActionBar()
	 */
	@Override
	protected void setupActionBar() {
		// Home screen version 2 and above uses WebViewMenu, while older versions use WebviewMenu.
		if (getConfig().getHomeScreenVersion() >= 2) {
			actionBarItems = new WebViewMenu(getConference(), url);
		} else {
			actionBarItems = new WebviewMenu(getConference(), url);
		}
	}

	/**
	(non-Javadoc)
	 * @see com.velnevio.mydefaultpname.abstracts.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle bun) {
		// The URL is read before super.onCreate, so setupActionBar already sees it if it runs
		// during base creation.
		this.url = getIntent().getStringExtra("webviewUrl");
		
		super.onCreate(bun);
		
		setContentView(R.layout.webviewer);
		
		WebView social = (WebView) findViewById(R.id.social_webview);
		WebSettings webSettings = social.getSettings();
		webSettings.setJavaScriptEnabled(true);
		
		
		social.loadUrl(url);
		// The page client is attached after loading has started.
		social.setWebViewClient(new WebviewPageClient(this));
		
		
		
	}

}
