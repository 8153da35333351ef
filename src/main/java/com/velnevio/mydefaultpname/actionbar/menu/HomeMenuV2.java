/*
 * HomeMenu with the home_v2 layout; title, item handling and back navigation are unchanged.
 */
package com.velnevio.mydefaultpname.actionbar.menu;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;

public final class HomeMenuV2 extends HomeMenu {

	protected HomeMenuV2(Conference conference) {
		super(conference);
	}
	
	@Override
	public final int getMenuId() {
		return R.menu.home_v2;
	}
	
}
