/*
 * Dialog button handler that dismisses the dialog it was pressed in. It does not check which
 * button was pressed.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.DialogInterface;

/**
 * Closes the notice shown by the BrochureClickListener.
 */
final class BrochureDialogListener implements DialogInterface.OnClickListener {

	final BrochureClickListener owner;

	BrochureDialogListener(BrochureClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
