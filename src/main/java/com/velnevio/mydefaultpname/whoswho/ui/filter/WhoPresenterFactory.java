package com.velnevio.mydefaultpname.whoswho.ui.filter;

import com.velnevio.mydefaultpname.activities.AppUserSearchMode;
import com.velnevio.mydefaultpname.conference.Conference;

/**
 * The who's who list mode of a footer tag: "0" the people, a field bit the field's values.
 */
public final class WhoPresenterFactory {

	private WhoPresenterFactory() {
	}

	public static AppUserSearchMode create(String type, Conference conference, String title) {
		if ("0".equals(type)) {
			return new WhoListPresenter(conference, title);
		}
		return new WhoFieldFilter(conference, type, title);
	}
}
