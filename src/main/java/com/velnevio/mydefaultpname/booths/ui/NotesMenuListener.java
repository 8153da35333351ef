package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.booths.BoothContactActions;
import com.velnevio.mydefaultpname.menu.MenuActionListener;

/** Icon actions the booth page handles itself (e-mail the company, add it to the contacts) */
final class NotesMenuListener implements MenuActionListener {

	final ExhibitorDisplayFrag fragment;

	NotesMenuListener(ExhibitorDisplayFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMenuAction(String action) {
		BoothContactActions.run(fragment.getActivity(), fragment.booth, action);
	}
}
