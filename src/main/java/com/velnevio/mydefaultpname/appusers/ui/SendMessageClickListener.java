package com.velnevio.mydefaultpname.appusers.ui;

import android.content.DialogInterface;
import android.widget.EditText;

/** Sends the message typed in the dialog to the shown app user. */
final class SendMessageClickListener implements DialogInterface.OnClickListener {

	final AppUserView view;
	final EditText input;

	SendMessageClickListener(AppUserView view, EditText input) {
		this.view = view;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		view.sendMessage(input.getText().toString());
	}
}
