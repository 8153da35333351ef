/*
 * Image-load callback for a poster download. Whether the load completes or fails, finish closes
 * the progress dialog if it is still up and then opens the downloaded poster. The dialog, the
 * context and the poster are fixed at construction.
 */
package com.velnevio.mydefaultpname.navigation;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.velnevio.mydefaultpname.images.ImageLoadListener;
import com.velnevio.mydefaultpname.posters.PosterData;

/**
 * Ends the poster download: closes the wait dialog and opens the poster (or tells that the
 * download failed).
 */
final class PosterDownloadListener implements ImageLoadListener {

	final ProgressDialog dialog;
	final Context context;
	final PosterData poster;

	PosterDownloadListener(ProgressDialog dialog, Context context, PosterData poster) {
		this.dialog = dialog;
		this.context = context;
		this.poster = poster;
	}

	@Override
	public void onLoadingStarted(View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// A failed load takes the same path as a completed one, so the downloaded-poster screen is
		// opened in both cases.
		finish();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		finish();
	}

	private void finish() {
		// The isShowing check skips dismiss when the dialog is already closed, for example by the
		// user.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		Navigator.openDownloadedPoster(context, poster);
	}
}
