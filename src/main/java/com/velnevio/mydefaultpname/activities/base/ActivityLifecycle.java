package com.velnevio.mydefaultpname.activities.base;

import android.os.Bundle;

/**
 * The lifecycle steps a hosting activity forwards to a login screen controller.
 */
public interface ActivityLifecycle {

	/** The host is created. */
	void onCreateActivity(Bundle savedInstanceState);

	/** The host resumes: shows the banner. */
	void loadBanner();

	/** The host is destroyed: releases the database and the host. */
	void release();

	void onStop();

	/** The user leaves the screen: records the time spent on it. */
	void openNavigation();

	/** The host is destroyed: stops receiving events. */
	void unregisterEvents();
}
