package com.velnevio.mydefaultpname;

import android.view.View;

/**
 * Home footer icon: the QR code scanner.
 */
final class ScanClickListener implements View.OnClickListener {

	final HomeActivity activity;

	ScanClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.scanQR(v);
	}
}
