/*
 * Sets the generic search builder up for attendee rows: the columns named for the search and the
 * order of its results.
 */
package com.velnevio.mydefaultpname.attendees.search;

import com.velnevio.mydefaultpname.database.queries.SearchBuilder;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeDatabase;

/**
 * The universal search of the event's attendees (name, company).
 */
public final class AttendeeDataManagerBuilder extends SearchBuilder<AttendeeData, AttendeeDatabase, AttendeeDataManagerBuilder> {

	@Override
	protected String[] getSearchColumns() {
		return new String[] { "firstName", "lastName", "company" };
	}

	@Override
	protected String getOrder() {
		// Sorts by last name, then first name, with SQLite NOCASE so that "smith" and "Smith" sort
		// together.
		return "lastName COLLATE NOCASE, firstName COLLATE NOCASE";
	}
}
