/*
 * Keeps the debounce time on the fragment rather than here, so taps and keyboard submits that
 * CreateAccountEditorListener forwards to this onClick share one window.
 */
package com.velnevio.mydefaultpname.activities.base;

import android.os.SystemClock;
import android.view.View;

import com.velnevio.mydefaultpname.utils.DeviceUtils;

/**
 * Creates the account once the form is complete; repeated taps within a second are ignored.
 */
final class CreateAccountClickListener implements View.OnClickListener {

	final CreateAccountFragment fragment;

	CreateAccountClickListener(CreateAccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		long now = SystemClock.elapsedRealtime();
		// elapsedRealtime does not jump when the wall clock is changed. Taps at 5000 and 5800 ms
		// differ by 800, which is under 1000, so the second tap is dropped.
		if (now - fragment.lastEventTime < 1000) {
			return;
		}
		// The time is stamped before the form check, so a tap that only shows the alert also
		// starts a new window.
		fragment.lastEventTime = now;
		if (fragment.isFormComplete()) {
			fragment.lockOrientation();
			fragment.createAccount();
		} else {
			DeviceUtils.showAlert(fragment.activity, "Data Entry Error",
					"Please enter your first name, last name and e-mail address.");
		}
	}
}
