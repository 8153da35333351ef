package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Home footer icon opening a link in the browser; the link is the last field of the icon's
 * setting ("evaluation,...,url" or "x,external,icon,url").
 */
final class ExternalLinkClickListener implements View.OnClickListener {

	final HomeActivity activity;
	final String[] option;

	ExternalLinkClickListener(HomeActivity activity, String[] option) {
		this.activity = activity;
		this.option = option;
	}

	@Override
	public void onClick(View v) {
		Navigator.openUrl(activity, option[option.length - 1]);
	}
}
