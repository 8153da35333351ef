package com.velnevio.mydefaultpname.presenters.ui;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens a social link of the presenter on the presenter page.
 */
final class LinkClickListener implements View.OnClickListener {

	final PresenterView activity;
	final String url;

	LinkClickListener(PresenterView activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		Navigator.openUrl(activity, url);
	}
}
