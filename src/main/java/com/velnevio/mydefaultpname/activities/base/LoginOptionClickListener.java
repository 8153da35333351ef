/*
 * Unlike the create-account option, this tap ignores the event code and goes straight to the
 * intent that NavigationIntents builds.
 */
package com.velnevio.mydefaultpname.activities.base;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.NavigationIntents;

/** The landing screen's login button opens the login form. */
final class LoginOptionClickListener implements View.OnClickListener {

	final LoginEntryFragment fragment;

	LoginOptionClickListener(LoginEntryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.startActivity(NavigationIntents.getLoginIntent(fragment.activity));
	}
}
