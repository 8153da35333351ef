/*
 * forgotPasswordTask must be set before the dialog can be cancelled. cancel(true) allows the
 * running work to be interrupted, and then the orientation lock is released.
 */
package com.velnevio.mydefaultpname.activities.base;

import android.content.DialogInterface;

/** Cancelling the progress dialog stops the access key request. */
final class ForgotPasswordCancelListener implements DialogInterface.OnCancelListener {

	final ForgotPasswordFragment fragment;

	ForgotPasswordCancelListener(ForgotPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		fragment.forgotPasswordTask.cancel(true);
		fragment.restoreOrientation();
	}
}
