/*
 * Builds one SyncData record for a bookmark change, queues it with the SyncManager and starts the
 * sync for that record. The manager is passed in, and the caller owns and closes it.
 */
package com.velnevio.mydefaultpname.appusers;

import android.text.TextUtils;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;

import java.util.Arrays;

/**
 * Uploads an app user's bookmark state ("AppUser": accountKey@@@eventID@@@accountID@@@appUserID@@@bookmarked).
 */
public class AppUserBookmarkSync {

	private final SyncManager syncManager;
	private final AppUser user;
	private final AccountDetails account;

	public AppUserBookmarkSync(SyncManager syncManager, AppUser user, AccountDetails account) {
		this.syncManager = syncManager;
		this.user = user;
		this.account = account;
	}

	/** Queues the upload and starts sending it. */
	public void sync() {
		SyncData data = new SyncData();
		// The record is keyed by the bookmarked user, not by the account sending the change.
		data.setDataId(user.getAccountID());
		data.setDataType("AppUser");
		// The values must stay in the order of AppUserData's field names. First come the sending
		// account's key, event and ID, then the bookmarked user's ID and its "1"/"0" flag.
		data.setPostData(TextUtils.join("@@@", Arrays.asList(account.getAccountKey(), account.getAppEventID(),
				account.getAccountID(), user.getAccountID(), user.getBookmarked())));
		// The record is queued in the manager before the sync is started for it.
		syncManager.addSyncData(data);
		Navigator.startSync(EventScribeApplication.getInstance(), data);
	}
}
