/*
 * Configures the shared SearchBuilder for AppUser rows. It names the columns a search term is
 * matched against and the order of the results.
 */
package com.velnevio.mydefaultpname.appusers.search;

import com.velnevio.mydefaultpname.database.queries.SearchBuilder;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;

/**
 * The universal search of the event's app users (name, organization).
 */
public final class AppUserDataManagerBuilder extends SearchBuilder<AppUser, AppUserDao, AppUserDataManagerBuilder> {

	@Override
	protected String[] getSearchColumns() {
		return new String[] { "firstName", "lastName", "organization" };
	}

	@Override
	protected String getOrder() {
		// Results sort by last name, then first name, both ignoring case, so "de Vries" and "De
		// Vries" fall together.
		return "lastName COLLATE NOCASE, firstName COLLATE NOCASE";
	}
}
