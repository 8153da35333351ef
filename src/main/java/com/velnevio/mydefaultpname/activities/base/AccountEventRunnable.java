package com.velnevio.mydefaultpname.activities.base;

import com.velnevio.mydefaultpname.account.AccountCreatedEvent;

/**
 * On the UI thread: the account was created, so it is stored, the login marked and the event opened.
 */
final class AccountEventRunnable implements Runnable {

	final CreateAccountFragment fragment;
	final AccountCreatedEvent event;

	AccountEventRunnable(CreateAccountFragment fragment, AccountCreatedEvent event) {
		this.fragment = fragment;
		this.event = event;
	}

	@Override
	public void run() {
		fragment.dismissConnectingDialog();
		fragment.restoreOrientation();
		LoginTask.storeAccount(fragment.activity, event.getAccountDetails());
		fragment.saveAccount(event.getAccountDetails());
		fragment.openMainScreen();
	}
}
