package com.velnevio.mydefaultpname.activities.base;

import com.velnevio.mydefaultpname.events.ErrorEvent;
import com.velnevio.mydefaultpname.utils.DeviceUtils;

/**
 * On the UI thread: the account could not be created; shows why.
 */
final class AccountErrorRunnable implements Runnable {

	final CreateAccountFragment fragment;
	final ErrorEvent event;

	AccountErrorRunnable(CreateAccountFragment fragment, ErrorEvent event) {
		this.fragment = fragment;
		this.event = event;
	}

	@Override
	public void run() {
		fragment.dismissConnectingDialog();
		fragment.restoreOrientation();
		DeviceUtils.showAlert(fragment.activity, event.title, event.message);
	}
}
