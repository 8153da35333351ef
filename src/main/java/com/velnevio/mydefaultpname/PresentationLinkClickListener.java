package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.PresentationBadge;

/**
 * An OnClickListener used for handling the badge action. This action opens an external link for the presentation.
 */	
final class PresentationLinkClickListener implements View.OnClickListener {

	final PresentationDisplayActivity activity;
	final PresentationBadge item;
		
	PresentationLinkClickListener(PresentationDisplayActivity activity, PresentationBadge item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// Opens the badge's URL using the activity as the context, not the clicked view.
		Navigator.openUrl(activity, item.getUrl());
	}
}
