package com.velnevio.mydefaultpname.utils.countdown;

/**
 * The whole days of a countdown.
 */
public final class DaysUnit implements CountdownUnit {

	@Override
	public long valueOf(long secondsLeft) {
		return secondsLeft / 86400;
	}
}
