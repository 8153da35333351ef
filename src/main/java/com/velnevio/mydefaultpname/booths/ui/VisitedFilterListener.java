package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

/** The visited filter icon of the exhibitor list */
final class VisitedFilterListener implements View.OnClickListener {

	final ExhibitorListFrag fragment;

	VisitedFilterListener(ExhibitorListFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.toggleVisitedFilter(v);
	}
}
