package com.velnevio.mydefaultpname.account;

/**
 * Posted by CreateAccountService when the server created the account.
 */
public class AccountCreatedEvent {

	private final AccountDetails accountDetails;

	public AccountCreatedEvent(AccountDetails accountDetails) {
		this.accountDetails = accountDetails;
	}

	public AccountDetails getAccountDetails() {
		return accountDetails;
	}
}
