package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Counts a view of an exhibitor's page ("ExhibitorImpressionsData").
 */
public final class ExhibitorImpressionsData extends PostDataRequest {

	public ExhibitorImpressionsData() {
		super(SYNC_URL + "ExhibitorImpressionsData", "eventID", "clientID", "companyID", "accountKey", "accountID");
	}
}
