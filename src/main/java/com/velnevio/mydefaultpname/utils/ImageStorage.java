package com.velnevio.mydefaultpname.utils;

import android.net.Uri;
import android.os.Environment;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;

import java.io.File;

/**
 * Files for the photos taken in the app, in the app's folder of the shared pictures directory.
 */
public final class ImageStorage {

	private ImageStorage() {
	}

	/** A new photo file's address, or null when the shared storage can't be written. */
	public static Uri createImageUri() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				EventScribeApplication.getInstance().getString(R.string.app_name));
		if (!dir.isDirectory() && !dir.mkdirs()) {
			return null;
		}
		return Uri.fromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
	}
}
