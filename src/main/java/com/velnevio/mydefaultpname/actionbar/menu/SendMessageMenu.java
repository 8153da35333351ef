/*
 * Send message menu with back navigation and a title that is always empty, so any value given to
 * setTitle is ignored. Item handling and the config hiding rules come from BaseMenu.
 */
package com.velnevio.mydefaultpname.actionbar.menu;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;

public final class SendMessageMenu extends BaseMenu {

	public SendMessageMenu(Conference conference) {
		super(conference);
	}

	@Override
	public final int getMenuId() {
		return R.menu.send_message;
	}
	
	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.actionbar.menu.BaseMenu#getTitle()
	 */
	@Override
	public final String getTitle() {
		return "";
	}

	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.actionbar.menu.BaseMenu#usesBackNavigation()
	 */
	@Override
	public final boolean usesBackNavigation() {
		return true;
	}
}
