/*
 * Wraps one stored PresenterData row for the presenter pages and lists, reading each field from it
 * and deriving display values such as the full name and "City, State". The row is held by
 * reference, so a bookmark or contacts change made here is seen by anything else holding the same
 * PresenterData. Toggling the bookmark edits the row, saves it through a new PresenterDatabase,
 * then queues a SyncData upload through a new SyncManager, closing each after use.
 */
package com.velnevio.mydefaultpname.presenters;

import android.content.Context;
import android.text.TextUtils;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.Listable;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.Serializable;

/**
 * A presenter of the event as the presenter pages and lists show it: name, position, contact and
 * social links, bookmark and contact flags. Lists section it by last name.
 */
public class Presenter extends Listable implements Serializable {

	private final PresenterData data;

	public Presenter(PresenterData data) {
		this.data = data;
	}

	public PresenterData getPresenterData() {
		return data;
	}

	public String getId() {
		return data.getId();
	}

	public String getFirstName() {
		return data.getFn();
	}

	public String getLastName() {
		return data.getLn();
	}

	/** The full name, or first and last name when the server sent none */
	public String getPresenterFullName() {
		// A worked case: with an empty full name, first name "Ann" and last name "Lee" give "Ann
		// Lee".
		return StringUtils.isNotEmpty(data.getFullName2()) ? data.getFullName2() : data.getFn() + " " + data.getLn();
	}

	public String getPresenterPosition() {
		return data.getPosition();
	}

	public String getPresenterOrganization() {
		return data.getOrg();
	}

	public String getPresenterBiography() {
		// An empty biography comes back as the "" default instead of the stored value.
		return StringUtils.defaultIfEmpty(data.getBiography(), "");
	}

	public String getPresenterPhotoFileName() {
		return data.getPhotoFileName();
	}

	/** "City, State", or whichever of the two is known */
	public String getCityState() {
		// City "Austin" and state "TX" give "Austin, TX". When only one is set, firstNonEmpty
		// returns that one.
		if (StringUtils.isNotEmpty(data.getCity()) && StringUtils.isNotEmpty(data.getState())) {
			return data.getCity() + ", " + data.getState();
		}
		return StringUtils.firstNonEmpty(data.getCity(), data.getState());
	}

	public String getCountry() {
		return data.getCountry();
	}

	public String getCellPhone() {
		return data.getCellPhone();
	}

	public String getOfficePhone() {
		return data.getOfficePhone();
	}

	public String getEmail() {
		return data.getSocialEmail();
	}

	public boolean hasEmail() {
		return StringUtils.isNotEmpty(data.getSocialEmail());
	}

	public String getTwitterHandle() {
		return data.getTwitterHandler();
	}

	public String getTwitterLink() {
		return data.getTwitter();
	}

	public String getFacebookLink() {
		return data.getFacebook();
	}

	public String getLinkedInLink() {
		return data.getLinkedIn();
	}

	public String getSocialWebsite() {
		return data.getWeb();
	}

	public String getSocialWebsite2() {
		return data.getWeb2();
	}

	public String getBlog() {
		return data.getBlog();
	}

	public String getInstagram() {
		return data.getInstagram();
	}

	public String getPinterest() {
		return data.getPinterest();
	}

	public String getYoutube() {
		return data.getYoutube();
	}

	public String getGooglePlus() {
		return data.getGooglePlus();
	}

	public boolean hasBeenAddedToContacts() {
		// The flag is kept as text, and StringUtils.isTrue decides what counts as set.
		return StringUtils.isTrue(data.getAddedToContacts());
	}

	public void setAddedToContacts(String added) {
		data.setAddedToContacts(added);
	}

	@Override
	public boolean isBookmarked() {
		return StringUtils.isTrue(data.getBookmarked());
	}

	/** Flips the bookmark, stores it and queues its sync ("PresenterData") */
	@Override
	public void toggleBookmark() {
		// The new value is written as "1" or "0" text, matching the string column.
		data.setBookmarked(isBookmarked() ? "0" : "1");
		Context context = EventScribeApplication.getInstance();
		Conference conference = Conference.getConference(data.getAppEventID());
		// The local row is saved first, and the upload is queued afterwards.
		PresenterDatabase presenters = new PresenterDatabase(context, conference);
		presenters.update(this);
		presenters.close();

		AccountDetails account = conference.getAccount();
		SyncData sync = new SyncData();
		sync.setDataId(getId());
		sync.setDataType("PresenterData");
		// The fields are joined with "@@@" in this fixed order. The flag is read after the toggle,
		// so it carries the new value, e.g. "1" when the presenter was just bookmarked.
		sync.setPostData(TextUtils.join("@@@", new String[] { account.getAccountKey(), account.getAppEventID(),
				account.getAccountID(), getId(), data.getBookmarked() }));
		SyncManager syncManager = new SyncManager(context, conference);
		syncManager.addSyncData(sync);
		syncManager.close();
	}

	@Override
	public String getHeader(int style) {
		// The list is sectioned by last name, so the header ignores the style.
		return data.getLn();
	}

	@Override
	public String getTitle(int style) {
		return getPresenterFullName();
	}

	@Override
	public boolean hasSubhead(int style) {
		return StringUtils.isNotEmpty(data.getOrg());
	}

	@Override
	public String getSubhead(int style) {
		return data.getOrg();
	}

	@Override
	public boolean hasIcon() {
		return StringUtils.isNotEmpty(data.getPhoto());
	}

	@Override
	public String getIconURL() {
		return data.getPhoto();
	}

	@Override
	public boolean continuable() {
		return true;
	}
}
