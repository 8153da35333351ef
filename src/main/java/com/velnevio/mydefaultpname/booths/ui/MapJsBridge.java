package com.velnevio.mydefaultpname.booths.ui;

import android.webkit.JavascriptInterface;

import de.greenrobot.event.EventBus;

/** "ExhibitorMapFunction" in exhibitor_map.html: a booth tapped on the map opens its page. */
final class MapJsBridge {

	@JavascriptInterface
	public void showBooth(String boothId) {
		EventBus.getDefault().post(new BoothDisplayEvent(boothId));
	}
}
