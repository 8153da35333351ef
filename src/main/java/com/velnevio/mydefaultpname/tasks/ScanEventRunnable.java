package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.qrcodes.ScanEvent;

/**
 * Checks a scanned task code (the text after "=") against the selected task, on the UI thread.
 */
final class ScanEventRunnable implements Runnable {

	private final TaskSearchActivity activity;
	private final ScanEvent event;

	ScanEventRunnable(TaskSearchActivity activity, ScanEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public void run() {
		String text = event.getText();
		TaskSearchActivity.handleScan(activity, text.substring(text.indexOf("=") + 1).trim());
	}
}
