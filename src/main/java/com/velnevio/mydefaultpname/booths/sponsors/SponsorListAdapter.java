/*
 * Turns each sponsor booth into a list row. extract wraps the booth in a BoothListable with the
 * conference and flags given at construction, so all rows from one instance share those flags.
 */
package com.velnevio.mydefaultpname.booths.sponsors;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothListable;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ItemKeyExtractor;
import com.velnevio.mydefaultpname.listable.ListableItem;

/**
 * Makes the sponsor rows: each booth as a BoothListable with the list's flags.
 */
final class SponsorListAdapter implements ItemKeyExtractor<BoothData> {

	private final Conference conference;
	private final int flags;

	SponsorListAdapter(Conference conference, int flags) {
		this.conference = conference;
		this.flags = flags;
	}

	@Override
	public ListableItem extract(BoothData booth) {
		// A new BoothListable is built on every call; nothing is cached between rows.
		return new BoothListable(booth, conference, flags);
	}
}
