package com.velnevio.mydefaultpname.actionbar.menu;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * Creates the action bar menu of a screen by type; events with a home screen of
 * version 2 or later get the V2 menus.
 */
public final class ActionBarFactory {

	private ActionBarFactory() {
	}

	public static ActionBarHelper create(int type, Conference conference) {
		boolean v2 = conference != null && conference.getConfig() != null
				&& conference.getConfig().getHomeScreenVersion() >= 2;
		switch (type) {
		case 1:
			return new AboutMenu(conference);
		case 4:
			return new BoothDisplayMenu(conference);
		case 7:
			return v2 ? new HomeMenuV2(conference) : new HomeMenu(conference);
		case 14:
			return v2 ? new ShareReverseMenuV2(conference) : new ShareReverseMenu(conference);
		case 15:
			return v2 ? new ShareMenuV2(conference) : new ShareMenu(conference);
		case 18:
			return v2 ? new TraversalMenuV2(conference) : new TraversalMenu(conference);
		default:
			return v2 ? new StandardMenuV2(conference) : new StandardMenu(conference);
		}
	}
}
