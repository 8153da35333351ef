/*
 * Booth display menu with back navigation. It keeps the base hiding rules and also hides the
 * send-info item when the config turns off exhibitor send info.
 */
package com.velnevio.mydefaultpname.actionbar.menu;

import android.view.Menu;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;

public final class BoothDisplayMenu extends BaseMenu {

	protected BoothDisplayMenu(Conference conference) {
		super(conference);
	}

	@Override
	public final int getMenuId() {
		return R.menu.booth_display;
	}	
	
	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.actionbar.menu.BaseMenu#usesBackNavigation()
	 */
	@Override
	public final boolean usesBackNavigation() {
		return true;
	}

	@Override
	public final void updateMenu(Menu menu) {
		super.updateMenu(menu);
		
		// When there is no config, the send-info item stays visible.
		if(conference.getConfig() != null && conference.getConfig().showExhibitorSendInfo() == false) {
			hideItem(menu.findItem(R.id.sendInfo));
		} 
	}
	
}
