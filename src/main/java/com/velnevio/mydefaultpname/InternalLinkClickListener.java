package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Home footer icon opening a link inside the app; the link is the last field of the icon's
 * setting ("x,internal,icon,url").
 */
final class InternalLinkClickListener implements View.OnClickListener {

	final HomeActivity activity;
	final String[] option;

	InternalLinkClickListener(HomeActivity activity, String[] option) {
		this.activity = activity;
		this.option = option;
	}

	@Override
	public void onClick(View v) {
		Navigator.openUrlOrWebview(activity, option[option.length - 1]);
	}
}
