/*
 * Click handler that launches the QR scanner through a new QrScannerLauncher for each tap. The
 * view's context must be a BaseActivity for the cast to succeed.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.permissions.QrScannerLauncher;

/**
 * Opens the QR code scanner.
 */
final class QrClickListener implements View.OnClickListener {

	final QrMenuItem menuItem;

	QrClickListener(QrMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		new QrScannerLauncher((BaseActivity) v.getContext()).launch();
	}
}
