package com.velnevio.mydefaultpname.booths.ui;

import android.webkit.WebView;

/** Keeps the map web view drawn after the page changed the booths, and releases it. */
final class BoothMapController {

	private final WebView mapView;

	BoothMapController(WebView mapView) {
		this.mapView = mapView;
	}

	void refresh() {
		mapView.invalidate();
	}

	void destroy() {
		mapView.stopLoading();
		mapView.removeJavascriptInterface("ExhibitorMapFunction");
	}
}
