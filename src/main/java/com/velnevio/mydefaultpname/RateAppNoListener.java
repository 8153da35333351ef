/*
 * Answers No in the rate-the-app dialog by only dismissing the dialog.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

/**
 * "No" in the rate-the-app dialog.
 */
final class RateAppNoListener implements DialogInterface.OnClickListener {

	final HomeActivity activity;

	RateAppNoListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
