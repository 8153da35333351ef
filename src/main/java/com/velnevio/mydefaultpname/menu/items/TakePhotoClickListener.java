/*
 * Launches the camera through a new CameraLauncher built on the activity that holds the tapped
 * view.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.permissions.CameraLauncher;

/**
 * Opens the camera.
 */
final class TakePhotoClickListener implements View.OnClickListener {

	final TakePhotoMenuItem menuItem;

	TakePhotoClickListener(TakePhotoMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		// The cast requires the view's context to be a BaseActivity; any other context throws
		// ClassCastException here.
		new CameraLauncher((BaseActivity) v.getContext()).launch();
	}
}
