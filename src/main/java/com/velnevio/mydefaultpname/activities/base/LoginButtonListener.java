/*
 * Takes the same path as LoginEditorListener: button and keyboard submits both go through
 * startLoginTask.
 */
package com.velnevio.mydefaultpname.activities.base;

import android.view.View;

/** The login button logs in. */
final class LoginButtonListener implements View.OnClickListener {

	final LoginInfoFragment fragment;

	LoginButtonListener(LoginInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startLoginTask();
	}
}
