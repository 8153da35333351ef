/*
 * Opens the detail screen of the presenter the listener was built with.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presenters.PresenterData;

final class PresenterClickListener implements View.OnClickListener {

	final PresentationDisplayActivity activity;
	final PresenterData presenter;
	
	PresenterClickListener(PresentationDisplayActivity activity, PresenterData presenter) {
		this.activity = activity;
		this.presenter = presenter;
	}

	@Override
	public final void onClick(final View v) {
		// Passes only the presenter's id; the target screen looks up the rest.
		Navigator.openPresenter(activity, presenter.getId());
	}
}
