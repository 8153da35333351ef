/*
 * Both branches start a new activity from the fragment's activity, and neither finishes the
 * landing screen.
 */
package com.velnevio.mydefaultpname.activities.base;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * The landing screen's create-account button: events with an event code ask for it first.
 */
final class CreateAccountOptionClickListener implements View.OnClickListener {

	final LoginEntryFragment fragment;

	CreateAccountOptionClickListener(LoginEntryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// loadAppInfo is called on every tap; the result is not kept in this listener.
		if (StringUtils.isNotEmpty(fragment.loadAppInfo().getEventCode())) {
			// The event code screen is another LoginActivity, picked by the loginScreen extra that
			// createIntent sets.
			fragment.activity.startActivity(LoginActivity.createIntent(fragment.activity, LoginActivity.SCREEN_EVENT_CODE));
		} else {
			fragment.activity.startActivity(NavigationIntents.getCreateAccountIntent(fragment.activity));
		}
	}
}
