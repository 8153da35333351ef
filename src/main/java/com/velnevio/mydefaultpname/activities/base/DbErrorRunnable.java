package com.velnevio.mydefaultpname.activities.base;

import android.widget.Toast;

import com.velnevio.alaac2016.R;

/**
 * Tells the user on the UI thread that the app database could not be read.
 */
final class DbErrorRunnable implements Runnable {

	final ActivityBase screen;

	DbErrorRunnable(ActivityBase screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		if (screen.activity != null) {
			Toast.makeText(screen.activity, R.string.database_error, Toast.LENGTH_LONG).show();
		}
	}
}
