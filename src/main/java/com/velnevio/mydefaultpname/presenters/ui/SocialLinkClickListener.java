package com.velnevio.mydefaultpname.presenters.ui;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens a social link of the presenter on a bio page.
 */
final class SocialLinkClickListener implements View.OnClickListener {

	final ArrayListFragment fragment;
	final String url;

	SocialLinkClickListener(ArrayListFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		// The activity is looked up at click time, not stored, so it is the fragment's current
		// one.
		Navigator.openUrl(fragment.getActivity(), url);
	}
}
