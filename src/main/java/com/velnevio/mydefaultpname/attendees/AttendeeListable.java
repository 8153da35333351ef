/*
 * Adapts an AttendeeData to the ListableItem row contract. It reads the names and company, and its
 * bookmark toggle only saves the row to the event database.
 */
package com.velnevio.mydefaultpname.attendees;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * An attendee as a list row: "Last, First", the organization below when flag 1 << 30 is set,
 * and a star kept on the device.
 */
public final class AttendeeListable extends ListableItem {

	/**
	 * 1073741824 is 1 << 30, tested with hasFlag on the flags given to the constructor.
	 */
	private static final int SHOW_ORGANIZATION = 1073741824;

	private final AttendeeData attendee;

	public AttendeeListable(AttendeeData attendee, Conference conference, int flags) {
		super(conference, flags);
		this.attendee = attendee;
	}

	@Override
	public String getTitle() {
		// The comma is always added, so an empty first name gives "Lee, ".
		return attendee.getLastName() + ", " + attendee.getFirstName();
	}

	@Override
	public String getSortKey() {
		// Uses the same upper-case first letter as the app user rows, and no key when there is no
		// last name.
		return StringUtils.isNotEmpty(attendee.getLastName()) ? attendee.getLastName().substring(0, 1).toUpperCase() : null;
	}

	@Override
	public CharSequence getSubhead() {
		return hasFlag(SHOW_ORGANIZATION) ? attendee.getCompany() : null;
	}

	@Override
	public boolean hasBookmark() {
		return true;
	}

	@Override
	public boolean isBookmarked() {
		return StringUtils.isTrue(attendee.getBookmarked());
	}

	@Override
	public void toggleBookmark() {
		// The flag is flipped and saved; unlike app users, nothing is queued for upload.
		attendee.setBookmarked(isBookmarked() ? "0" : "1");
		AttendeeDatabase cache = new AttendeeDatabase(EventScribeApplication.getInstance());
		cache.save(attendee);
		cache.close();
	}
}
