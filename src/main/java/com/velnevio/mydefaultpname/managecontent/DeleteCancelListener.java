/*
 * Dismisses the delete confirmation on the content screen; the row, its list and its downloaded
 * files stay as they are.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.content.DialogInterface;

/**
 * "No" in the delete confirmation: keeps the content.
 */
final class DeleteCancelListener implements DialogInterface.OnClickListener {

	final ContentChildClickListener parent;

	DeleteCancelListener(ContentChildClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
