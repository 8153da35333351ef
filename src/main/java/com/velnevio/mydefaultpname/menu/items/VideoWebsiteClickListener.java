/*
 * On each tap, passes the presentation's video URL to the navigator's URL-or-webview opener. The
 * URL is read at click time.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the presentation's video.
 */
final class VideoWebsiteClickListener implements View.OnClickListener {

	final VideoWebsiteMenuItem menuItem;

	VideoWebsiteClickListener(VideoWebsiteMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openUrlOrWebview(v.getContext(), menuItem.presentation.getUrlVideo());
	}
}
