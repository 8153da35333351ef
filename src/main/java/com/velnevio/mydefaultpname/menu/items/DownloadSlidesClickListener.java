/*
 * Handles a tap on the slide download icon by starting a download screen through Navigator.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Downloads all slides.
 */
final class DownloadSlidesClickListener implements View.OnClickListener {

	final MenuItem menuItem;

	DownloadSlidesClickListener(MenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		// The tapped icon's context is the one that starts the screen.
		Navigator.openImageDownloadOne(v.getContext());
	}
}
