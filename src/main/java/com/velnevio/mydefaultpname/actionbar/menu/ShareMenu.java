/*
 * Share menu with back navigation and the parent class of the v2 and reverse share menus. Its
 * switch has only a default branch, and handleMenuItem is final, so in every share menu each item
 * is handled by BaseMenu.
 */
package com.velnevio.mydefaultpname.actionbar.menu;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;

public class ShareMenu extends BaseMenu {

	protected ShareMenu(Conference conference) {
		super(conference);
	}

	@Override
	public int getMenuId() {
		return R.menu.share;
	}
	
	@Override
	public final boolean handleMenuItem(Context context, MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {	
			
		default:
			result = super.handleMenuItem(context, item);
		}
		return result;
	}	
	
	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.actionbar.menu.BaseMenu#usesBackNavigation()
	 */
	@Override
	public final boolean usesBackNavigation() {
		return true;
	}

}
