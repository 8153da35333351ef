/*
 * Dialog button listener that hands the reply text to the owning MessageView's sendReply method.
 */
package com.velnevio.mydefaultpname.messages;

import android.content.DialogInterface;
import android.widget.EditText;

/** Sends the reply typed in the dialog. */
final class SendReplyListener implements DialogInterface.OnClickListener {

	final MessageView view;
	final EditText input;

	SendReplyListener(MessageView view, EditText input) {
		this.view = view;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The field is read when the button is pressed, not at construction, so it holds whatever
		// was typed.
		view.sendReply(input.getText().toString());
	}
}
