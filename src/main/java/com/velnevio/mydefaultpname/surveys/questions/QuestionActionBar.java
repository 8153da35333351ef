/*
 * Supplies the action bar for the survey question screen, which QuestionDisplayActivity builds in
 * setupActionBar; it uses the null_menu resource and turns on back navigation.
 */
package com.velnevio.mydefaultpname.surveys.questions;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.actionbar.menu.BaseMenu;
import com.velnevio.mydefaultpname.conference.Conference;

public final class QuestionActionBar extends BaseMenu {
	
	/**
	 * Takes the current conference from the caller and passes it to BaseMenu.
	 */
	public QuestionActionBar(Conference conference) {
		super(conference);
	}
	
	@Override
	public final int getMenuId() {
		return R.menu.null_menu;
	}
	
	@Override
	public final boolean usesBackNavigation() {
		return true;
	}
}
