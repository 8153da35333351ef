/*
 * Differs from WebviewMenu only in the menu resource id that getMenuId returns.
 */
package com.velnevio.mydefaultpname.actionbar.menu;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;

public final class WebViewMenu extends WebviewMenu {

	public WebViewMenu(Conference conference, String title) {
		super(conference, title);
	}

	@Override
	public final int getMenuId() {
		return R.menu.webview_menu_v2;
	}

}
