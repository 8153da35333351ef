package com.velnevio.mydefaultpname.utils;

/**
 * The event's offset from UTC in hours (ConfigInfo "uto"): moves device times into the
 * event's time frame, in which the presentation times are given.
 */
public final class TimeOffset {

	private final int hours;

	public TimeOffset(int hours) {
		this.hours = hours;
	}

	/** The unix time (seconds) moved by the offset. */
	public long apply(long unixSeconds) {
		return unixSeconds + hours * 3600L;
	}
}
