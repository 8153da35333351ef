/*
 * Supplies the presenters' view pager with its pages: each page is an ArrayListFragment made from
 * the presenter at that index of the PresenterList.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.velnevio.mydefaultpname.presenters.PresenterList;

/**
 * One bio page per presenter of the presentation.
 */
final class SpeakerPagerAdapter extends FragmentStatePagerAdapter {

	private final PresenterList presenters;

	SpeakerPagerAdapter(FragmentManager manager, PresenterList presenters) {
		super(manager);
		this.presenters = presenters;
	}

	@Override
	public Fragment getItem(int position) {
		// The pager asks only for positions 0 to getCount() - 1, so every index reaches
		// getPresenter within the list's range.
		return ArrayListFragment.newInstance(presenters.getPresenter(position));
	}

	@Override
	public int getCount() {
		return presenters.size();
	}
}
