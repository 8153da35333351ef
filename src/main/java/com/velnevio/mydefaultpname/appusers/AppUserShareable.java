/*
 * Fills the inherited subject and text fields with an app user's e-mail-ready details. The first
 * line is the full name, followed by each non-empty contact field.
 */
package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.bitly.BitlyShareable;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * An app user's contact details, shared by e-mail (app users have no short link).
 */
public final class AppUserShareable extends BitlyShareable {

	public AppUserShareable(AppUser user, String eventName) {
		super("notAvailable", user.getAccountID(), user.getAppEventID(), false);
		this.subject = eventName + " App User " + user.getFirstName() + " " + user.getLastName();
		StringBuilder details = new StringBuilder(user.getFirstName() + " " + user.getLastName());
		// The fields are added in a fixed order, and empty or null ones are skipped. A user with
		// only a position and an e-mail therefore gets three lines.
		for (String line : new String[]{user.getPosition(), user.getOrganization(), user.getCity(), user.getState(),
				user.getCountry(), user.getCellPhone(), user.getOfficePhone(), user.getEmail()}) {
			if (StringUtils.isNotEmpty(line)) {
				details.append('\n').append(line);
			}
		}
		this.text = details.toString();
	}

	/**
	 * Neither the tweet nor the Facebook share gets extra text for an app user.
	 */
	@Override
	public String getTweetExtra() {
		return null;
	}

	@Override
	public String getFacebookExtra() {
		return null;
	}
}
