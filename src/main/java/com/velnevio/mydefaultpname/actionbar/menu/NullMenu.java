/*
 * Menu with the empty layout and no back navigation. handleMenuItem always returns false without
 * calling BaseMenu, so even home and search are ignored.
 */
package com.velnevio.mydefaultpname.actionbar.menu;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;

public final class NullMenu extends BaseMenu {

	public NullMenu(Conference conference) {
		super(conference);
	}
	
	@Override
	public final int getMenuId() {
		return R.menu.null_menu;
	}

	@Override
	public final boolean handleMenuItem(Context context, MenuItem item) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.actionbar.menu.BaseMenu#usesBackNavigation()
	 */
	@Override
	public final boolean usesBackNavigation() {
		return false;
	}

}
