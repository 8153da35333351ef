package com.velnevio.mydefaultpname.permissions;

import android.Manifest;

import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * Opens the QR code scanner once the camera permission is granted.
 */
public final class QrScannerLauncher {

	private final BaseActivity activity;

	public QrScannerLauncher(BaseActivity activity) {
		this.activity = activity;
	}

	public void launch() {
		activity.askForPermissions(new String[] {Manifest.permission.CAMERA}, new QrPermissionAction(activity));
	}
}
