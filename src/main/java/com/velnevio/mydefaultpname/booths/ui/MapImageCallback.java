/*
 * Reacts to the floor plan download. On failure it hides the loading view and shows the
 * map_unavailable toast; on success it loads the map page with the fragment's cached image file.
 * Both paths first check that the fragment still has a view, so a late callback does nothing.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.images.ImageLoadListener;

import java.io.File;

/** The floor plan image is downloaded: the map page is loaded with the cached file. */
final class MapImageCallback implements ImageLoadListener {

	final ExhibitorMapFragment fragment;

	MapImageCallback(ExhibitorMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		if (fragment.getView() != null) {
			fragment.getView().findViewById(R.id.loading).setVisibility(View.GONE);
			Toast.makeText(fragment.getActivity(), R.string.map_unavailable, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The cached file is used, not the loadedImage bitmap passed in.
		File mapFile = fragment.getMapImageFile();
		// A null file or a missing view skips loading quietly, without a toast.
		if (mapFile != null && fragment.getView() != null) {
			fragment.loadMapImage(mapFile);
		}
	}
}
