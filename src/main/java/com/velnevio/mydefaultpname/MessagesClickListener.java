/*
 * Handles a tap on the home footer's message icon by passing the tapped view to the home screen.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

/**
 * Home footer icon: the messages.
 */
final class MessagesClickListener implements View.OnClickListener {

	final HomeActivity activity;

	MessagesClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.gotoMessages(v);
	}
}
