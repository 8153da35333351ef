package com.velnevio.mydefaultpname.activities.base;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action key on the last field submits the create-account form.
 */
final class CreateAccountEditorListener implements TextView.OnEditorActionListener {

	final CreateAccountFragment fragment;

	CreateAccountEditorListener(CreateAccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		fragment.clickListener.onClick(v);
		return true;
	}
}
