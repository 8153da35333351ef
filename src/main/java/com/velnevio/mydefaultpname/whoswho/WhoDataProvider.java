/*
 * Turns each stored who's who person into a list row by wrapping it in a WhoListable bound to the
 * conference given at construction.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ItemKeyExtractor;
import com.velnevio.mydefaultpname.listable.ListableItem;

/**
 * Shows and sections who's who people by last name.
 */
public final class WhoDataProvider implements ItemKeyExtractor<WhoData> {

	/**
	 * The same conference is shared by every row this extractor makes.
	 */
	private final Conference conference;

	public WhoDataProvider(Conference conference) {
		this.conference = conference;
	}

	@Override
	public ListableItem extract(WhoData item) {
		return new WhoListable(item, conference, 0);
	}
}
