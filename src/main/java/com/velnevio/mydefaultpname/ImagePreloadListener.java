package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.velnevio.mydefaultpname.images.ImageLoadListener;

/**
 * Tells the container load that a preloaded image is done, so that it checks the cache again.
 */
final class ImagePreloadListener implements ImageLoadListener {

	final ContainerLoadActivity activity;

	ImagePreloadListener(ContainerLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		ContainerLoadActivity.loadTask.onImageLoaded(imageUri, true);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ContainerLoadActivity.loadTask.onImageLoaded(imageUri, false);
	}
}
