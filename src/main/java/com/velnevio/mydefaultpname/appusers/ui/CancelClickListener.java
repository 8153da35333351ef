/*
 * Dialog button handler that only dismisses the dialog it is given; it does not touch the view and
 * sends nothing.
 */
package com.velnevio.mydefaultpname.appusers.ui;

import android.content.DialogInterface;

/** Closes the send-message dialog without sending. */
final class CancelClickListener implements DialogInterface.OnClickListener {

	final AppUserView view;

	CancelClickListener(AppUserView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
