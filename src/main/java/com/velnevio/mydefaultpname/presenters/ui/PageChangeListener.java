package com.velnevio.mydefaultpname.presenters.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps the bio counter in the title ("Speaker Bio 2/3") on the shown page.
 */
final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	final ViewPresentationSpeakerBios activity;

	PageChangeListener(ViewPresentationSpeakerBios activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPosition = position;
		if (activity.getSupportActionBar() != null) {
			activity.getSupportActionBar().setTitle(activity.getTitleText());
		}
	}
}
