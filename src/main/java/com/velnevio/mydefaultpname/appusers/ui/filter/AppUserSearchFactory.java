package com.velnevio.mydefaultpname.appusers.ui.filter;

import com.velnevio.mydefaultpname.activities.AppUserSearchMode;
import com.velnevio.mydefaultpname.conference.Conference;

/**
 * The app user list mode of a filter footer tag: "0" names, the others a field's values.
 */
public final class AppUserSearchFactory {

	private AppUserSearchFactory() {
	}

	public static AppUserSearchMode create(String tag, String eventId, Conference conference) {
		AppUserSearchMode mode;
		if ("1".equals(tag)) {
			mode = new CountryFilter(conference);
		} else if ("2".equals(tag)) {
			mode = new StateFilter(conference);
		} else if ("4".equals(tag)) {
			mode = new CityFilter(conference);
		} else if ("8".equals(tag)) {
			mode = new OrganizationFilter(conference);
		} else {
			mode = new FilterBase(conference);
		}
		mode.setEventId(eventId);
		return mode;
	}
}
