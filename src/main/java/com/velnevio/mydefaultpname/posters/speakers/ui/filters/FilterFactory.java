package com.velnevio.mydefaultpname.posters.speakers.ui.filters;

import com.velnevio.mydefaultpname.activities.AppUserSearchMode;

/**
 * The poster presenter list mode of a filter footer tag: "1" country, "2" state, "4" city,
 * "8" organization, anything else ("0") the presenters by name.
 */
public final class FilterFactory {

	private FilterFactory() {
	}

	public static AppUserSearchMode create(String tag, String eventId) {
		AppUserSearchMode mode;
		if ("1".equals(tag)) {
			mode = new CountryFilter();
		} else if ("2".equals(tag)) {
			mode = new StateFilter();
		} else if ("4".equals(tag)) {
			mode = new CityFilter();
		} else if ("8".equals(tag)) {
			mode = new OrganizationFilter();
		} else {
			mode = new FilterBase();
		}
		mode.setEventId(eventId);
		return mode;
	}
}
