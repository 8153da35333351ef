/*
 * Opens the presentation's slides when the account's access level allows it, and otherwise shows a
 * toast.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.IntentFactory;

final class PresentationOpenClickListener implements View.OnClickListener {

	final PresentationDisplayActivity activity;
	
	PresentationOpenClickListener(PresentationDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Access is checked against both the account and the event config on every tap.
		if (!IntentFactory.hasSlideAccess(activity.getAccount(), activity.getConfig())) {
			Toast.makeText(v.getContext(), v.getContext().getResources().getString(R.string.slide_access_level),
					Toast.LENGTH_LONG).show();
		} else {
			Navigator.openPresentationSlides(v.getContext(), activity.presentation, activity.getConference(), false);
		}
	}
}
