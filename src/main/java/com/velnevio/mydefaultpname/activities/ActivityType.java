package com.velnevio.mydefaultpname.activities;

/**
 * Screens opened through ActivityIntents.
 */
public enum ActivityType {
	BOOTH_SPEAKER,
	EXHIBITOR_HUB
}
