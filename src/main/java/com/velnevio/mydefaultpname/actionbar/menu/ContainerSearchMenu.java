/*
 * Container search menu with back navigation. Its only handled item opens settings, and its title
 * is whatever setTitle last stored.
 */
package com.velnevio.mydefaultpname.actionbar.menu;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.Navigator;

public final class ContainerSearchMenu extends BaseMenu {

	public ContainerSearchMenu(Conference conference) {
		super(conference);
	}

	@Override
	public final int getMenuId() {
		return R.menu.container_search_menu;
	}	

	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.actionbar.menu.BaseMenu#getTitle()
	 */
	@Override
	public final String getTitle() {
		return title;
	}

	@Override
	public final boolean handleMenuItem(Context context, MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.settings:
			Navigator.openSettings(context, 1);
			break;
			
		default:
			// Unknown ids are not passed to BaseMenu, so home, search and the other shared items
			// are not handled here.
			result = false;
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

	/**
	 * Empty, so none of BaseMenu's config-based hiding is applied to this menu.
	 */
	@Override
	public final void updateMenu(Menu menu) {
	}
	
}
