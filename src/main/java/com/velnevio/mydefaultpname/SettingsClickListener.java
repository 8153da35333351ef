package com.velnevio.mydefaultpname;

import android.app.Activity;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the settings: those of the event from its home screen, else those of the container.
 */
public final class SettingsClickListener implements View.OnClickListener {

	final Activity activity;

	public SettingsClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Navigator.openSettings(activity, activity instanceof HomeActivity ? 0 : 1);
	}
}
