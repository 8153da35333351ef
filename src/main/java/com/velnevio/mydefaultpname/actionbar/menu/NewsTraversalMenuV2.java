/*
 * Same handling as NewsTraversalMenu, but inflates the news_traversal_menu_v2 layout instead of
 * the first one.
 */
package com.velnevio.mydefaultpname.actionbar.menu;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;

public final class NewsTraversalMenuV2 extends NewsTraversalMenu {

	protected NewsTraversalMenuV2(Conference conference) {
		super(conference);
	}
	
	@Override
	public final int getMenuId() {
		return R.menu.news_traversal_menu_v2;
	}
	
}
