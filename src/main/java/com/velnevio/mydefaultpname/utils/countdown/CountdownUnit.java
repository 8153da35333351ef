package com.velnevio.mydefaultpname.utils.countdown;

/**
 * One unit of a countdown (days, hours, ...): its part of the time left.
 */
public interface CountdownUnit {

	/** The value of this unit in the given seconds left. */
	long valueOf(long secondsLeft);
}
