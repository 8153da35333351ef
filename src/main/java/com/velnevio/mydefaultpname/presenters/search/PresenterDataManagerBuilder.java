/*
 * Sets up the shared search builder for presenters. It matches against
 * PresenterDatabase.searchFields and sorts results by last name, then first name, ignoring case.
 */
package com.velnevio.mydefaultpname.presenters.search;

import com.velnevio.mydefaultpname.database.queries.SearchBuilder;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDatabase;

/**
 * The universal search of the event's presenters (name, organization).
 */
public final class PresenterDataManagerBuilder extends SearchBuilder<PresenterData, PresenterDatabase, PresenterDataManagerBuilder> {

	@Override
	protected String[] getSearchColumns() {
		return PresenterDatabase.searchFields;
	}

	@Override
	protected String getOrder() {
		return "presenterLastName COLLATE NOCASE, presenterFirstName COLLATE NOCASE";
	}
}
