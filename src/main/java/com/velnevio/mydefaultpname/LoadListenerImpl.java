/*
 * Builds on the map spinner listener, whose methods run first to hide the spinner. A failed map
 * load also shows a toast, and a completed one gets pinch zoom on the map view.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.velnevio.alaac2016.R;

import uk.co.senab.photoview.PhotoViewAttacher;

/** Loading of a venue map: the spinner while it loads, then pinch zoom on the shown map. */
final class LoadListenerImpl extends ProgressListenerImpl {

	LoadListenerImpl(MapTraverseActivity activity) {
		super(activity);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
		Toast.makeText(activity, R.string.map_unavailable, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		// The zoom attacher is kept as the map view's tag, so it stays referenced for as long as
		// the view is.
		activity.mapView.setTag(new PhotoViewAttacher(activity.mapView));
	}
}
