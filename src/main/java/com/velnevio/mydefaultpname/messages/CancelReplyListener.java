/*
 * Dismisses the dialog whose button was pressed and does nothing else, whatever button index
 * arrives.
 */
package com.velnevio.mydefaultpname.messages;

import android.content.DialogInterface;

/** Closes the reply dialog without sending. */
final class CancelReplyListener implements DialogInterface.OnClickListener {

	final MessageView view;

	CancelReplyListener(MessageView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
