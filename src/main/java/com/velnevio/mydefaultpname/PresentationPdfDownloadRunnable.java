/*
 * When run, downloads the presentation's PDF to the absolute path of the given file.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.network.HttpFetcher;

import java.io.File;

/**
 * Downloads the presentation's own PDF to the given file.
 */
final class PresentationPdfDownloadRunnable implements Runnable {

	final PresentationDisplayActivity activity;
	final File pdfFile;

	PresentationPdfDownloadRunnable(PresentationDisplayActivity activity, File pdfFile) {
		this.activity = activity;
		this.pdfFile = pdfFile;
	}

	@Override
	public void run() {
		// The URL is read from the activity's presentation at run time, not when the runnable is
		// built.
		HttpFetcher.download(activity.presentation.getPDFUrl(), pdfFile.getAbsolutePath());
	}
}
