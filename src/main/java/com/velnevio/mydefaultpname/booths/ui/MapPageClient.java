package com.velnevio.mydefaultpname.booths.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;

/** Once exhibitor_map.html is loaded: passes the settings and the map image, then the booths that arrived meanwhile. */
final class MapPageClient extends WebViewClient {

	final ExhibitorMapFragment fragment;
	final File mapImage;

	MapPageClient(ExhibitorMapFragment fragment, File mapImage) {
		this.fragment = fragment;
		this.mapImage = mapImage;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (fragment.mapLoaded) {
			return;
		}
		fragment.applyMapSettings();
		fragment.setMapImage(mapImage);
		fragment.mapLoaded = true;
		if (fragment.pendingBooths != null) {
			fragment.loadBoothCoords(fragment.pendingBooths);
			fragment.pendingBooths = null;
		}
	}
}
