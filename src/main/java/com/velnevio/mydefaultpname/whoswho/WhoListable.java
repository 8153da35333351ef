/*
 * Shows one who's who person as a list row and keeps that person's bookmark. The row reads its
 * text straight from the wrapped WhoData. A toggle rewrites the bookmarked field, then calls
 * saveBookmark, which the detail screen also uses: it stores the record locally, then queues and
 * starts a sync.
 */
package com.velnevio.mydefaultpname.whoswho;

import android.text.TextUtils;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.Arrays;

/**
 * A who's who person as a list row: "Last, First", credentials and organization below, and a star
 * that is stored and synced ("WhoData").
 */
public final class WhoListable extends ListableItem {

	private final WhoData who;

	public WhoListable(WhoData who, Conference conference, int flags) {
		super(conference, flags);
		this.who = who;
	}

	@Override
	public String getTitle() {
		return who.getLastName() + ", " + who.getFirstName();
	}

	@Override
	public String getSortKey() {
		// The index letter is the first character of the last name, upper-cased, so "smith" gives
		// "S"; an empty last name gives null.
		return StringUtils.isNotEmpty(who.getLastName()) ? who.getLastName().substring(0, 1).toUpperCase() : null;
	}

	@Override
	public CharSequence getSubhead() {
		return who.getCredentials();
	}

	@Override
	public String getSecondSubhead() {
		return who.getOrganization();
	}

	@Override
	public boolean hasBookmark() {
		return true;
	}

	@Override
	public boolean isBookmarked() {
		return StringUtils.isTrue(who.getBookmarked());
	}

	@Override
	public void toggleBookmark() {
		// The flag is flipped before saving because saveBookmark sends who.getBookmarked() as the
		// last post field.
		who.setBookmarked(isBookmarked() ? "0" : "1");
		saveBookmark(who, conference);
	}

	/** Stores the person's bookmark and queues it for the server */
	public static void saveBookmark(WhoData who, Conference conference) {
		WhoDataSource source = new WhoDataSource(EventScribeApplication.getInstance());
		source.save(who);
		source.close();
		SyncManager syncManager = new SyncManager(EventScribeApplication.getInstance(), conference);
		SyncData data = new SyncData();
		data.setDataId(who.getWhoID());
		data.setDataType("WhoData");
		// The post data is account key, event id, account id, whoID and the new flag, joined by
		// "@@@", so a new star ends the string with "@@@1".
		data.setPostData(TextUtils.join("@@@", Arrays.asList(conference.getAccount().getAccountKey(),
				conference.getEventId(), conference.getAccount().getAccountID(), who.getWhoID(), who.getBookmarked())));
		syncManager.addSyncData(data);
		syncManager.start();
	}
}
