/*
 * ShareMenu with the share_v2 layout; item handling and back navigation come from ShareMenu.
 */
package com.velnevio.mydefaultpname.actionbar.menu;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;

public final class ShareMenuV2 extends ShareMenu {

	protected ShareMenuV2(Conference conference) {
		super(conference);
	}
	
	@Override
	public final int getMenuId() {
		return R.menu.share_v2;
	}
	
}
