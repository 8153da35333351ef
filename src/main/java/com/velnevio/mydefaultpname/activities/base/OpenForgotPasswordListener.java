/*
 * Starts a new LoginActivity whose loginScreen extra selects the forgot-password controller. The
 * login form itself is not finished here.
 */
package com.velnevio.mydefaultpname.activities.base;

import android.view.View;

/** Opens the forgot-access-key screen. */
final class OpenForgotPasswordListener implements View.OnClickListener {

	final LoginInfoFragment fragment;

	OpenForgotPasswordListener(LoginInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.startActivity(LoginActivity.createIntent(fragment.activity, LoginActivity.SCREEN_FORGOT_PASSWORD));
	}
}
