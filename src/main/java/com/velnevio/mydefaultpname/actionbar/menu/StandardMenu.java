/*
 * Standard menu that adds back navigation and its own layout to BaseMenu, keeping the base item
 * handling and config hiding unchanged.
 */
package com.velnevio.mydefaultpname.actionbar.menu;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;

public class StandardMenu extends BaseMenu {

	protected StandardMenu(Conference conference) {
		super(conference);
	}

	@Override
	public int getMenuId() {
		return R.menu.standard_menu;
	}
	
	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.actionbar.menu.BaseMenu#usesBackNavigation()
	 */
	@Override
	public final boolean usesBackNavigation() {
		return true;
	}

}
