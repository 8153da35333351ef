package com.velnevio.mydefaultpname.images;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Callbacks of one image request made through {@link ImageLoader}.
 */
public interface ImageLoadListener {

	void onLoadingStarted(View view);

	void onLoadingFailed(String imageUri, View view, FailReason failReason);

	void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);
}
