/*
 * Click handler that opens the photo search screen through the Navigator, using the context of the
 * tapped view.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the photos.
 */
final class PhotosClickListener implements View.OnClickListener {

	final PhotosMenuItem menuItem;

	PhotosClickListener(PhotosMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openPhotoSearch(v.getContext());
	}
}
