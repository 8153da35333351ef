package com.velnevio.mydefaultpname.images.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.velnevio.mydefaultpname.images.ImageLoadListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Shows a progress bar while an image loads and hides it when done.
 * Without a bar given, uses the first ProgressBar beside the image view, if there is one.
 */
public class ProgressBarImageListener implements ImageLoadListener {

	private ProgressBar progressBar;

	public ProgressBarImageListener() {
	}

	public ProgressBarImageListener(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	@Override
	public void onLoadingStarted(View view) {
		if (progressBar == null && view != null && view.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) view.getParent();
			for (int i = 0; i < parent.getChildCount() && progressBar == null; i++) {
				if (parent.getChildAt(i) instanceof ProgressBar) {
					progressBar = (ProgressBar) parent.getChildAt(i);
				}
			}
		}
		setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		setVisibility(View.GONE);
	}

	private void setVisibility(int visibility) {
		if (progressBar != null) {
			progressBar.setVisibility(visibility);
		}
	}
}
