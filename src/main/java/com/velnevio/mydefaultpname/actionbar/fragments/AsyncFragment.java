/*
 * Retained headless fragment that starts its activity's internet test as soon as it is created.
 * onAttach casts the host to InternetTestListener; the task then calls the start callback on the
 * UI thread, runs the test in the background, and reports the result back on the UI thread.
 * Because the instance is retained, the task survives rotation and reports to whichever activity
 * is attached, and callbacks that fall between detach and attach are skipped.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A retained fragment without a view that runs the internet test of its activity (an
 * InternetTestListener), surviving configuration changes.
 */
public final class AsyncFragment extends Fragment {

	private InternetTestListener listener = null;
	private AsyncTask<Void, Void, Void> task = null;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Throws ClassCastException if the host activity does not implement InternetTestListener.
		listener = (InternetTestListener) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);

		task = new AsyncTask<Void, Void, Void>() {
			@Override
			protected void onPreExecute() {
				if (listener != null) {
					listener.onInternetTestStart();
				}
			}

			@Override
			protected Void doInBackground(Void... params) {
				if (listener != null) {
					listener.runInternetTest();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				if (listener != null) {
					listener.showInternetTestResult();
				}
			}
		};
		task.execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// After cancel, AsyncTask calls onCancelled instead of onPostExecute, so no result is
		// shown.
		task.cancel(true);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}
}
