package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.network.HttpFetcher;

import java.io.File;

/**
 * Downloads the handout PDF of a bookmarked presentation's schedule to the given file.
 */
final class PdfDownloadTask implements Runnable {

	private final Presentation presentation;
	private final File file;

	PdfDownloadTask(Presentation presentation, File file) {
		this.presentation = presentation;
		this.file = file;
	}

	@Override
	public void run() {
		HttpFetcher.download(presentation.schedule.getPdfUrl(), file.getAbsolutePath());
	}
}
