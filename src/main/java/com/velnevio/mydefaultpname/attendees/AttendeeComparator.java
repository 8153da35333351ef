/*
 * Maps each AttendeeData to an AttendeeListable, passing every row the conference and flags given
 * at construction. It wraps items and does not compare them.
 */
package com.velnevio.mydefaultpname.attendees;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ItemKeyExtractor;
import com.velnevio.mydefaultpname.listable.ListableItem;

/**
 * Shows and sections attendees by last name (flag 1 << 30: with the organization below).
 */
public final class AttendeeComparator implements ItemKeyExtractor<AttendeeData> {

	private final Conference conference;
	private final int flags;

	public AttendeeComparator(Conference conference, int flags) {
		this.conference = conference;
		this.flags = flags;
	}

	@Override
	public ListableItem extract(AttendeeData item) {
		// A new wrapper is made on each call, and none is cached.
		return new AttendeeListable(item, conference, flags);
	}
}
