/*
 * Forwards each tap to the owning MessageView's reply method together with the tapped view.
 */
package com.velnevio.mydefaultpname.messages;

import android.view.View;

/** Opens the reply dialog. */
final class ReplyClickListener implements View.OnClickListener {

	final MessageView view;

	ReplyClickListener(MessageView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.reply(v);
	}
}
