package com.velnevio.mydefaultpname.utils.countdown;

/**
 * The hours beyond the whole days of a countdown.
 */
public final class HoursUnit implements CountdownUnit {

	@Override
	public long valueOf(long secondsLeft) {
		return secondsLeft % 86400 / 3600;
	}
}
