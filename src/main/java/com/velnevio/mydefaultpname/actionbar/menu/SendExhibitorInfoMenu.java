/*
 * Menu for the send-information screen with back navigation. Its title is read from a string
 * resource on each call, and item handling and menu updates come unchanged from BaseMenu.
 */
package com.velnevio.mydefaultpname.actionbar.menu;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

public final class SendExhibitorInfoMenu extends BaseMenu {

	public SendExhibitorInfoMenu(Conference conference) {
		super(conference);
	}

	@Override
	public final int getMenuId() {
		return R.menu.send_exhibitor_info;
	}
	
	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.actionbar.menu.BaseMenu#getTitle()
	 */
	@Override
	public final String getTitle() {
		return EventScribeApplication.getInstance().getString(R.string.send_me_information);
	}

	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.actionbar.menu.BaseMenu#usesBackNavigation()
	 */
	@Override
	public final boolean usesBackNavigation() {
		return true;
	}	
	
}
