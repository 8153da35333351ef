package com.velnevio.mydefaultpname.utils;

import android.net.Uri;

/**
 * Where the camera app was asked to save the photo being taken, until its result comes back.
 */
public final class CaptureState {

	public static Uri imageUri = null;

	private CaptureState() {
	}
}
