/*
 * Stops the login task and restores the screen orientation the task changed on start. A cancelled
 * AsyncTask skips onPostExecute, so the restore has to happen here.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.content.DialogInterface;

/** Cancelling the progress dialog stops the QR login. */
final class CancelLoginListener implements DialogInterface.OnCancelListener {

	final LoginScannerActivity activity;

	CancelLoginListener(LoginScannerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.loginTask.cancel(true);
		activity.restoreOrientation();
	}
}
