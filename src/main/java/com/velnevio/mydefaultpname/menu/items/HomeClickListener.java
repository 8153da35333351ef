/*
 * Click handler that asks the Navigator to open the home screen from the tapped view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the home screen.
 */
final class HomeClickListener implements View.OnClickListener {

	final HomeMenuItem menuItem;

	HomeClickListener(HomeMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openHomeScreen(v.getContext());
	}
}
