package com.velnevio.mydefaultpname.actionbar.menu;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The options menu and title shown in the action bar of a screen.
 */
public interface ActionBarHelper {

	void setTitle(String newTitle);

	String getTitle();

	/** The menu resource inflated into the action bar. */
	int getMenuId();

	/** Handles a tapped menu item; returns true if it was consumed. */
	boolean handleMenuItem(Context context, MenuItem item);

	/** Whether the home button navigates back. */
	boolean usesBackNavigation();

	/** Hides the items the event's configuration does not allow. */
	void updateMenu(Menu menu);
}
