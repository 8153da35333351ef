package com.velnevio.mydefaultpname.activities.base;

import android.view.View;

/** Asks the server to e-mail the access key. */
final class ForgotPasswordSubmitListener implements View.OnClickListener {

	final ForgotPasswordFragment fragment;

	ForgotPasswordSubmitListener(ForgotPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.submit();
	}
}
