package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.menu.MenuAction;
import com.velnevio.mydefaultpname.utils.StringUtils;

import de.greenrobot.event.EventBus;

/** The visited icon of the booth page: stores and syncs the visited mark, updates list and map */
final class CalendarMenuListener implements MenuAction {

	final ExhibitorDisplayFrag fragment;

	CalendarMenuListener(ExhibitorDisplayFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean isVisited() {
		return StringUtils.isTrue(fragment.booth.getVisited());
	}

	@Override
	public void toggleVisited() {
		fragment.booth.setVisited(isVisited() ? "0" : "1");
		fragment.boothStore.saveState(fragment.getActivity(), fragment.getConference(), fragment.booth);
		EventBus.getDefault().post(new BoothVisitedChangedEvent(fragment.booth));
	}
}
