package com.velnevio.mydefaultpname.utils.countdown;

/**
 * The minutes beyond the whole hours of a countdown.
 */
public final class MinutesUnit implements CountdownUnit {

	@Override
	public long valueOf(long secondsLeft) {
		return secondsLeft % 3600 / 60;
	}
}
