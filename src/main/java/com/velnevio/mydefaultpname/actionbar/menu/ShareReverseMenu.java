/*
 * ShareMenu with the share_reverse layout; item handling and back navigation come from ShareMenu.
 */
package com.velnevio.mydefaultpname.actionbar.menu;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;

public final class ShareReverseMenu extends ShareMenu {

	protected ShareReverseMenu(Conference conference) {
		super(conference);
	}
	
	@Override
	public final int getMenuId() {
		return R.menu.share_reverse;
	}
	
}
