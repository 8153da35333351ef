package com.velnevio.mydefaultpname.activities.base;

import android.view.KeyEvent;
import android.widget.TextView;

/** The keyboard's action key on the access key field logs in. */
final class LoginEditorListener implements TextView.OnEditorActionListener {

	final LoginInfoFragment fragment;

	LoginEditorListener(LoginInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		fragment.startLoginTask();
		return true;
	}
}
