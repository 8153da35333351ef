/*
 * Gives the shared search builder the WhoData columns to search and the order of the results.
 */
package com.velnevio.mydefaultpname.whoswho.search;

import com.velnevio.mydefaultpname.database.queries.SearchBuilder;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.WhoDataSource;

/**
 * The universal search of the event's who's who (name, organization).
 */
public final class WhoDataManagerBuilder extends SearchBuilder<WhoData, WhoDataSource, WhoDataManagerBuilder> {

	@Override
	protected String[] getSearchColumns() {
		return new String[] { "firstName", "lastName", "organization" };
	}

	@Override
	protected String getOrder() {
		// Sorts by last name, then by first name, ignoring case, so "de Vries" and "De Vries" sort
		// together.
		return "lastName COLLATE NOCASE, firstName COLLATE NOCASE";
	}
}
