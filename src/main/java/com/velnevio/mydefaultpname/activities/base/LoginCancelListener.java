package com.velnevio.mydefaultpname.activities.base;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog stops the login of the login form or of the skip screen.
 */
final class LoginCancelListener implements DialogInterface.OnCancelListener {

	final LoginInfoFragment form;
	final SkipRegistration skip;

	LoginCancelListener(LoginInfoFragment form) {
		this.form = form;
		this.skip = null;
	}

	LoginCancelListener(SkipRegistration skip) {
		this.form = null;
		this.skip = skip;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (form != null) {
			form.loginTask.cancel(true);
			form.restoreOrientation();
		} else {
			skip.loginTask.cancel(true);
			skip.restoreOrientation();
		}
	}
}
