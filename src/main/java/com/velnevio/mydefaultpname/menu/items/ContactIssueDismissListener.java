/*
 * Dialog button handler that dismisses its dialog for any button pressed, because the which
 * argument is not checked.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.DialogInterface;

/**
 * Closes the notice shown by the MakeContactClickListener.
 */
final class ContactIssueDismissListener implements DialogInterface.OnClickListener {

	final MakeContactClickListener owner;

	ContactIssueDismissListener(MakeContactClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
