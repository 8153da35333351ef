package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Downloads all posters.
 */
final class DownloadPostersClickListener implements View.OnClickListener {

	final MenuItem2 menuItem;

	DownloadPostersClickListener(MenuItem2 menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openImageDownloadTwo(v.getContext());
	}
}
