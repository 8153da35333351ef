package com.velnevio.mydefaultpname.presenters.ui.searchmodes;

import com.velnevio.mydefaultpname.activities.AppUserSearchMode;

/**
 * Makes the speaker search mode of a filter tag (the tags of the config's speaker filters, the
 * field bits of the who's who filters): "1" country, "2" state, "4" city, "8" organization,
 * "16" credentials; any other tag ("0") the speaker list.
 */
public final class PresenterFactory {

	private PresenterFactory() {
	}

	public static AppUserSearchMode create(String tag, String eventId) {
		ListPresenter mode;
		if ("1".equals(tag)) {
			mode = new CountryPresenter();
		} else if ("2".equals(tag)) {
			mode = new StatePresenter();
		} else if ("4".equals(tag)) {
			mode = new CityPresenter();
		} else if ("8".equals(tag)) {
			mode = new OrganizationPresenter();
		} else if ("16".equals(tag)) {
			mode = new CredentialsPresenter();
		} else {
			mode = new ListPresenter();
		}
		mode.setEventId(eventId);
		return mode;
	}
}
