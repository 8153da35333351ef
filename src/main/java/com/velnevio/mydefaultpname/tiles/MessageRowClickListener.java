/*
 * Click listener for a message tile row: a tap hands the row's message, with the row container's
 * context, to Navigator.openMessage.
 */
package com.velnevio.mydefaultpname.tiles;

import android.view.View;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the message of a message tile row.
 */
final class MessageRowClickListener implements View.OnClickListener {

	final MessageWidget widget;
	final LinearLayout container;
	final MessageData message;

	MessageRowClickListener(MessageWidget widget, LinearLayout container, MessageData message) {
		this.widget = widget;
		this.container = container;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// The context comes from the container given at construction, not from the tapped view.
		Navigator.openMessage(container.getContext(), message);
	}
}
