/*
 * StandardMenu with the standard_menu_v2 layout; everything else, including back navigation, comes
 * from StandardMenu.
 */
package com.velnevio.mydefaultpname.actionbar.menu;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;

public final class StandardMenuV2 extends StandardMenu {

	protected StandardMenuV2(Conference conference) {
		super(conference);
	}
	
	@Override
	public final int getMenuId() {
		return R.menu.standard_menu_v2;
	}
	
}
