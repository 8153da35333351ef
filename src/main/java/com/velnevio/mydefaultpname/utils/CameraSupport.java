/*
 * Reports whether the device declares a rear or a front camera, using the package manager of the
 * application instance.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.pm.PackageManager;

import com.velnevio.mydefaultpname.EventScribeApplication;

/**
 * Whether the device can take pictures and scan codes.
 */
public final class CameraSupport {

	private CameraSupport() {
	}

	public static boolean hasCamera() {
		PackageManager pm = EventScribeApplication.getInstance().getPackageManager();
		return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA) || pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
	}
}
