/*
 * Maps a filter footer id to the search mode that lists the conference's attendees, and gives that
 * mode the event id before returning it.
 */
package com.velnevio.mydefaultpname.attendees.filter;

import com.velnevio.mydefaultpname.activities.AppUserSearchMode;
import com.velnevio.mydefaultpname.conference.Conference;

/**
 * The attendee list mode of a filter footer id: "0" names, "16" specialty, "8" organization,
 * "4" city, "2" state, "1" country.
 */
public final class AttendeeFilterFactory {

	private AttendeeFilterFactory() {
	}

	public static AppUserSearchMode create(String id, String eventId, Conference conference) {
		AppUserSearchMode mode;
		if ("16".equals(id)) {
			mode = new ExpertiseFilterList(conference);
		} else if ("8".equals(id)) {
			mode = new CompanyFilterList(conference);
		} else if ("4".equals(id)) {
			mode = new CityFilterList(conference);
		} else if ("2".equals(id)) {
			mode = new StateFilterList(conference);
		} else if ("1".equals(id)) {
			mode = new CountryFilterList(conference);
		} else {
			// Any other id, including null or "0", falls back to the plain attendee list.
			mode = new AttendeeFilterBase(conference);
		}
		// Runs for every branch, so each mode returned has its event id set.
		mode.setEventId(eventId);
		return mode;
	}
}
