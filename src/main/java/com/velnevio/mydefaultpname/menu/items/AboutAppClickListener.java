/*
 * Click handler that opens the about screen through the Navigator, using the context of the tapped
 * view.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the about screen.
 */
final class AboutAppClickListener implements View.OnClickListener {

	final AboutAppMenuItem menuItem;

	AboutAppClickListener(AboutAppMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openAboutApp(v.getContext());
	}
}
