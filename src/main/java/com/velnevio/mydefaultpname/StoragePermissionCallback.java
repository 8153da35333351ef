package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.permissions.PermissionCallback;

/**
 * The storage permission asked at start: granted, the container load goes on; denied, the app closes.
 */
final class StoragePermissionCallback implements PermissionCallback {

	final ContainerLoadActivity activity;

	StoragePermissionCallback(ContainerLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getRequestCode() {
		return 1;
	}

	@Override
	public void onPermissionGranted() {
		ContainerLoadActivity.loadTask.onPermissionGranted();
	}

	@Override
	public void onPermissionDenied() {
		ContainerLoadActivity.onStoragePermissionDenied(activity);
		activity.cancelLoading();
	}
}
