/*
 * Shows a PDF through a bundled HTML viewer page in a WebView, with JavaScript and built-in zoom
 * enabled. The "pdfName" intent extra is appended as the viewer's pdf query parameter. On each
 * resume the page reloads, and on each pause the WebView cache is cleared.
 */
package com.velnevio.mydefaultpname;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.DeviceUtils;

/**
 * Shows a PDF in a WebView, supporting native pinch-zoom.
 *
 */
public class PdfWebviewActivity  extends BaseActivity {

	private WebView webView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pdf_webview);
		
		String pdfLocation = getIntent().getStringExtra("pdfName");

		webView = (WebView) findViewById(R.id.pdf_webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// The file-URL access settings exist only from Jelly Bean (API 16), so they are set only
		// on those devices. They let the local viewer page read the file the pdf parameter names.
		if (DeviceUtils.isJellyBeanOrLater()){
			webSettings.setAllowFileAccessFromFileURLs(true);
			webSettings.setAllowUniversalAccessFromFileURLs(true);
		}
		webSettings.setBuiltInZoomControls(true);

		webView.setWebChromeClient(new WebChromeClient());

		// The location is appended without encoding. Uri.parse keeps the given string, so its text
		// becomes the query value unchanged.
		final String url = "file:///android_asset/pdfviewer/index.html?pdf="
				+ Uri.parse(pdfLocation);

		webView.loadUrl(url);

	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Reload the viewer page when coming back
		webView.loadUrl("javascript:window.location.reload( true )");
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// Clearing with true also removes cached files on disk, not only memory.
		webView.clearCache(true);
	}

	@Override
	protected final void setupActionBar() {
		this.actionBarItems = ActionBarFactory.create(16, getConference());
		actionBarItems.setTitle(getIntent().getStringExtra("title"));

		this.setBanner(new BannerBuilder(getAppInfo(),getBannerController(), this.imageLoader, getDisplayOptions())
				.build("Default"));
	}

}
