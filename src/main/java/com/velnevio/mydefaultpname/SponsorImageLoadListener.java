package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.velnevio.mydefaultpname.images.ImageLoadListener;

/**
 * Shows the home sponsor image once it has loaded and hides it if it can't be loaded.
 */
final class SponsorImageLoadListener implements ImageLoadListener {

	final HomeActivity activity;

	SponsorImageLoadListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		view.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		view.setVisibility(View.VISIBLE);
	}
}
