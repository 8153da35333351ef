package com.velnevio.mydefaultpname.utils.countdown;

/**
 * The seconds beyond the whole minutes of a countdown.
 */
public final class SecondsUnit implements CountdownUnit {

	@Override
	public long valueOf(long secondsLeft) {
		return secondsLeft % 60;
	}
}
