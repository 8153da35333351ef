package com.velnevio.mydefaultpname.activities.base;

import android.view.View;

/** The QR icon of a login screen opens the login scanner. */
final class LoginScanListener implements View.OnClickListener {

	final ActivityBase screen;

	LoginScanListener(ActivityBase screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		LoginActivity.openLoginScanner(screen.activity);
	}
}
