/*
 * Home screen menu with an empty title and back navigation. It opens settings for the settings
 * item and passes every other item to BaseMenu.
 */
package com.velnevio.mydefaultpname.actionbar.menu;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.Navigator;

public class HomeMenu extends BaseMenu {

	protected HomeMenu(Conference conference) {
		super(conference);
	}

	@Override
	public int getMenuId() {
		return R.menu.home;
	}
	
	@Override
	public final String getTitle() {
		return "";
	}
	
	@Override
	public final boolean handleMenuItem(Context context, MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.settings:
			// Passes 0 to openSettings, while the container menus pass 1.
			Navigator.openSettings(context, 0);
			break;
			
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
