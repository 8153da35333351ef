package com.velnevio.mydefaultpname.actionbar.fragments;

/**
 * The screen that runs a network test through an AsyncFragment.
 */
public interface InternetTestListener {

	/** Called on the UI thread before the test. */
	void onInternetTestStart();

	/** Runs the test in the background. */
	void runInternetTest();

	/** Called on the UI thread with the test done. */
	void showInternetTestResult();
}
