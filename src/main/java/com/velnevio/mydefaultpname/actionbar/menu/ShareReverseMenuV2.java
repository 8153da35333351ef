/*
 * Extends ShareMenu directly, not ShareReverseMenu, and differs from it only by inflating the
 * share_reverse_v2 layout.
 */
package com.velnevio.mydefaultpname.actionbar.menu;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;

public final class ShareReverseMenuV2 extends ShareMenu {

	protected ShareReverseMenuV2(Conference conference) {
		super(conference);
	}
	
	@Override
	public final int getMenuId() {
		return R.menu.share_reverse_v2;
	}
	
}
