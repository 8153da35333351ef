package com.velnevio.mydefaultpname.permissions;

import android.Manifest;

import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * Opens the camera to take a photo once the camera and storage permissions are granted.
 */
public final class CameraLauncher {

	private final BaseActivity activity;

	public CameraLauncher(BaseActivity activity) {
		this.activity = activity;
	}

	public void launch() {
		activity.askForPermissions(new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new CameraPermissionAction(activity));
	}
}
