/*
 * Click handler that passes the held presentation's other-materials URL to
 * Navigator.openUrlOrWebview. The URL is read fresh on each tap.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the presentation's other materials.
 */
final class MaterialsClickListener implements View.OnClickListener {

	final MaterialsMenuItem menuItem;

	MaterialsClickListener(MaterialsMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openUrlOrWebview(v.getContext(), menuItem.presentation.getUrlOther());
	}
}
