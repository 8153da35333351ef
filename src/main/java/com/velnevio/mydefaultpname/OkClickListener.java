/*
 * Finishes the hosting activity when its button is tapped, which closes the message screen.
 */
package com.velnevio.mydefaultpname;

import android.app.Activity;
import android.view.View;

/**
 * Closes the message screen.
 */
final class OkClickListener implements View.OnClickListener {

	final Activity activity;

	OkClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
