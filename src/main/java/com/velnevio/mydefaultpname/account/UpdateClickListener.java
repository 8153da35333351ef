package com.velnevio.mydefaultpname.account;

import android.view.View;

/** The update button of BasicProfileActivity sends the form. */
final class UpdateClickListener implements View.OnClickListener {

	final BasicProfileActivity activity;

	UpdateClickListener(BasicProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendInfo(v);
	}
}
