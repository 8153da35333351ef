/*
 * Declares the "AppUser" upload under SYNC_URL, with five post fields in the order that
 * AppUserBookmarkSync joins its values.
 */
package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Uploads an app-user (attendee) bookmark ("AppUser").
 */
public final class AppUserData extends PostDataRequest {

	public AppUserData() {
		super(SYNC_URL + "AppUser", "accountKey", "eventID", "accountID", "appUserID", "bookmarked");
	}
}
