package com.velnevio.mydefaultpname.account;

import android.net.Uri;

/**
 * Fills the account's values into a configured link: the placeholders {accountID},
 * {accountKey}, {eventID}, {clientID}, {firstName}, {lastName} and {email} (URL-encoded).
 * A link without placeholders, or without an account, is left as it is.
 */
public final class AccountLinkBuilder {

	private final AccountDetails account;
	private final String link;

	public AccountLinkBuilder(AccountDetails account, String link) {
		this.account = account;
		this.link = link;
	}

	public String build() {
		if (account == null || link == null) {
			return link;
		}
		return link.replace("{accountID}", encode(account.getAccountID()))
				.replace("{accountKey}", encode(account.getAccountKey()))
				.replace("{eventID}", encode(account.getAppEventID()))
				.replace("{clientID}", encode(account.getAppClientID()))
				.replace("{firstName}", encode(account.getAccountFirstName()))
				.replace("{lastName}", encode(account.getAccountLastName()))
				.replace("{email}", encode(account.getAccountEmail()));
	}

	private static String encode(String value) {
		return value == null ? "" : Uri.encode(value);
	}
}
