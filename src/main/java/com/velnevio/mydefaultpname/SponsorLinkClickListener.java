/*
 * Opens the sponsor's web link in response to a tap.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sponsors.SponsorData;

/**
 * Opens the sponsor's URL
 */
final class SponsorLinkClickListener implements View.OnClickListener {

	final PresentationDisplayActivity activity;
	final SponsorData sponsor;
	
	SponsorLinkClickListener(PresentationDisplayActivity activity, SponsorData sponsor) {
		this.activity = activity;
		this.sponsor = sponsor;
	}

	@Override
	public final void onClick(View v) {
		// Uses the tapped view's context, not the stored activity, to open the URL.
		Navigator.openUrl(v.getContext(), sponsor.getSpURL());
	}
}
