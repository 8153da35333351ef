/*
 * Handles a tap on the home footer's photo icon by passing the tapped view to the home screen.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

/**
 * Home footer icon: the photos.
 */
final class PhotosClickListener implements View.OnClickListener {

	final HomeActivity activity;

	PhotosClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.gotoPhotos(v);
	}
}
