/*
 * Click listener that dismisses the DialogFragment it was built with, whatever view was clicked.
 */
package com.velnevio.mydefaultpname.dialogs;

import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * Closes the dialog.
 */
final class OkClickListener implements View.OnClickListener {

	final DialogFragment dialog;

	OkClickListener(DialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
