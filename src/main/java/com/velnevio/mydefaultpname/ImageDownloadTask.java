/*
 * Looks up the image URLs to download off the main thread, with the screen orientation saved and a
 * progress dialog shown beforehand. When the lookup ends, it hides the dialog, restores the
 * orientation and then starts the downloads.
 */
package com.velnevio.mydefaultpname;

import android.os.AsyncTask;

import java.sql.SQLException;
import java.util.ArrayList;

/** Collects the images still to download (behind a progress dialog), then starts downloading them. */
final class ImageDownloadTask extends AsyncTask<Void, Void, Void> {

	final ImageDownloaderActivity activity;

	ImageDownloadTask(ImageDownloaderActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		ImageDownloaderActivity.saveOrientation(activity);
		ImageDownloaderActivity.showProgress(activity);
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			activity.pendingUrls = ImageDownloaderActivity.getImageUrls(activity, activity.downloadOption);
		} catch (SQLException e) {
			activity.showDatabaseError();
			// After a database error an empty list is stored, so the download step never sees a
			// null list.
			activity.pendingUrls = new ArrayList<String>();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		ImageDownloaderActivity.hideProgress(activity);
		ImageDownloaderActivity.restoreOrientation(activity);
		// If the screen stopped while the lookup ran, no downloads are started.
		if (!activity.stopped) {
			ImageDownloaderActivity.downloadImages(activity);
		}
	}
}
