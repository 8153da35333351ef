/*
 * Menu for web views that keeps the page URL given at construction and opens it in a browser for
 * the open_browser item. Other items go to BaseMenu, and back navigation is on.
 */
package com.velnevio.mydefaultpname.actionbar.menu;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.Navigator;

public class WebviewMenu extends BaseMenu {

	private String url = null;
	
	public WebviewMenu(Conference conference, String url) {
		super(conference);
		this.url = url;
	}

	@Override
	public int getMenuId() {
		return R.menu.webview_menu;
	}

	@Override
	public final boolean handleMenuItem(Context context, MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
			
		case R.id.open_browser:
			// The url field is only set in the constructor, so this always opens the URL the menu
			// was built with.
			Navigator.openUrl(context, url);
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
