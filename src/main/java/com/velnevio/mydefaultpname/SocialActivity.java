/*
 * Shows a social page in a WebView with JavaScript enabled, picking the Facebook or Twitter URL
 * from config by the "socialOption" intent extra. The extra defaults to 1 (Facebook); any value
 * other than 1 or 2 leaves the WebView unloaded.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseActivity;

public class SocialActivity extends BaseActivity
{
	@Override
	protected final void setupActionBar() {
		// Uses the "Default" banner in place of an action bar.
		setBanner(new BannerBuilder(
				getAppInfo(),
				getBannerController(),
				imageLoader, 
				getDisplayOptions())
				.build("Default"));		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social);
		Intent intent = getIntent();
		int socialOption = intent.getIntExtra("socialOption", 1);
		if (socialOption == 1) {
			WebView socialWV = (WebView) findViewById(R.id.social_webview);
			socialWV.getSettings().setJavaScriptEnabled(true);
			socialWV.setWebViewClient(new SocialWebViewClient(this));
			socialWV.loadUrl(getConfig().getFacebookURL());

		} else if (socialOption == 2) {
			WebView socialWV = (WebView) findViewById(R.id.social_webview);
			socialWV.getSettings().setJavaScriptEnabled(true);
			socialWV.setWebViewClient(new SocialWebViewClient(this));
			socialWV.loadUrl(getConfig().getTwitterURL());
		}
	}

}
