/*
 * Sets up a PostDataRequest aimed at SYNC_URL plus "ReportingData", handing it the parameter names
 * of the usage report.
 */
package com.velnevio.mydefaultpname.reporting;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Sends the usage report ("ReportingData", built by SettingsActivity).
 */
public final class ReportingDataSync extends PostDataRequest {

	public ReportingDataSync() {
		// The 25 names follow the URL in a fixed order; how values are paired with them is left to
		// PostDataRequest.
		super(SYNC_URL + "ReportingData",
				"eventID", "clientID", "accountID", "firstName", "lastName", "email", "records",
				"appVersion", "appBuild", "eventVersion", "dataVersion", "osVersion", "model", "platform",
				"deviceID", "manufacturer", "resolution", "sdk", "freeSpace", "totalSpace", "noteCount",
				"favoriteCount", "downloadCount", "extra", "extraDeviceID");
	}
}
