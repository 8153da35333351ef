package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.File;

/**
 * An app user's contact details, shared by e-mail (app users have no short link).
 */
public final class AppUserShareable implements Shareable {

	private final AppUser user;
	private final String eventName;

	public AppUserShareable(AppUser user, String eventName) {
		this.user = user;
		this.eventName = eventName;
	}

	@Override
	public String getDataId() {
		return user.getAccountID();
	}

	@Override
	public String getDataType() {
		return "notAvailable";
	}

	@Override
	public String getAppEventId() {
		return user.getAppEventID();
	}

	@Override
	public void setBitlyData(BitlyData bitlyData) {
		// app users have no short link ("notAvailable"): never looked up
	}

	@Override
	public String getTweetExtra() {
		return null;
	}

	@Override
	public String getFacebookExtra() {
		return null;
	}

	@Override
	public boolean hasFacebookImage() {
		return false;
	}

	@Override
	public String getEmailSubject() {
		return eventName + " App User " + user.getFirstName() + " " + user.getLastName();
	}

	@Override
	public String getEmailExtra() {
		StringBuilder text = new StringBuilder(user.getFirstName() + " " + user.getLastName());
		for (String line : new String[]{user.getPosition(), user.getOrganization(), user.getCity(), user.getState(),
				user.getCountry(), user.getCellPhone(), user.getOfficePhone(), user.getEmail()}) {
			if (StringUtils.isNotEmpty(line)) {
				text.append('\n').append(line);
			}
		}
		return text.toString();
	}

	@Override
	public File getShareFile() {
		return null;
	}

	@Override
	public boolean hasPhotoRoll() {
		return false;
	}
}
