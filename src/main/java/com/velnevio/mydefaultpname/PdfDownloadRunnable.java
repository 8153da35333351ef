/*
 * Runs on a worker thread to fetch the schedule PDF into a local file.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.network.HttpFetcher;

import java.io.File;

/**
 * Downloads the presentation PDF to the given file
 */
final class PdfDownloadRunnable implements Runnable {
	
	final PresentationDisplayActivity activity;
	final File pdfFile;
		
	PdfDownloadRunnable(PresentationDisplayActivity activity, File pdfFile) {
		this.activity = activity;
		this.pdfFile = pdfFile;
	}

	@Override
	public final void run() {
		// The URL comes from the activity's scheduleData at run time, not at construction.
		HttpFetcher.download(activity.scheduleData.getPdfUrl(), pdfFile.getAbsolutePath());
	}
}
