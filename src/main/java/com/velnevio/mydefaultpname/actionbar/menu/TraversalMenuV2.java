/*
 * TraversalMenu with the traversal_menu_v2 layout; the final handleMenuItem and back navigation
 * are inherited unchanged.
 */
package com.velnevio.mydefaultpname.actionbar.menu;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.conference.Conference;

public final class TraversalMenuV2 extends TraversalMenu {

	protected TraversalMenuV2(Conference conference) {
		super(conference);
	}
	
	@Override
	public final int getMenuId() {
		return R.menu.traversal_menu_v2;
	}
	
}
