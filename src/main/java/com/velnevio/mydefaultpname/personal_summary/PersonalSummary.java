package com.velnevio.mydefaultpname.personal_summary;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Asks the server to e-mail the account's personal summary ("PersonalSummary").
 */
public final class PersonalSummary extends PostDataRequest {

	public PersonalSummary() {
		super(SYNC_URL + "PersonalSummary", "accountKey", "eventID", "accountID", "email");
	}
}
