/*
 * Shows the map screen's progress bar when an image load starts, and hides it when the load fails
 * or completes. The map loader subclass adds its own steps after these.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.velnevio.mydefaultpname.images.ImageLoadListener;

/** Shows the map screen's spinner while an image loads. */
class ProgressListenerImpl implements ImageLoadListener {

	/**
	 * The subclass also reads this, for the toast context and the map view.
	 */
	final MapTraverseActivity activity;

	ProgressListenerImpl(MapTraverseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(View view) {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.progressBar.setVisibility(View.GONE);
	}
}
