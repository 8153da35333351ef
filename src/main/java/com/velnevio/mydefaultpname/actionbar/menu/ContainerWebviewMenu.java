/*
 * Webview menu that keeps WebviewMenu's URL and item handling but inflates the container webview
 * menu layout instead.
 */
package com.velnevio.mydefaultpname.actionbar.menu;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;

public final class ContainerWebviewMenu extends WebviewMenu {

	public ContainerWebviewMenu(Conference conference, String url) {
		super(conference, url);
	}
	
	@Override
	public final int getMenuId() {
		return R.menu.container_webview_menu;
	}

}
