package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.images.ImageLoadListener;

import uk.co.senab.photoview.PhotoViewAttacher;

/** Loading of a venue map: the spinner while it loads, then pinch zoom on the shown map. */
final class LoadListenerImpl implements ImageLoadListener {

	final MapTraverseActivity activity;

	LoadListenerImpl(MapTraverseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(View view) {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.progressBar.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.map_unavailable, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.progressBar.setVisibility(View.GONE);
		activity.mapView.setTag(new PhotoViewAttacher(activity.mapView));
	}
}
