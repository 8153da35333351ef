package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * The rotating home sponsor image: opens the sponsor's site (setting "name,url,image").
 */
final class SponsorClickListener implements View.OnClickListener {

	final HomeActivity activity;
	final String[] sponsorParts;

	SponsorClickListener(HomeActivity activity, String[] sponsorParts) {
		this.activity = activity;
		this.sponsorParts = sponsorParts;
	}

	@Override
	public void onClick(View v) {
		Navigator.openUrl(activity, sponsorParts[1]);
	}
}
