/*
 * Click handler that opens the same audience response URL as the ARS item. It reads the URL from
 * the held conference's configuration on each tap.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Questions are asked through the audience response system.
 */
final class AskQuestionClickListener implements View.OnClickListener {

	final AskQuestionMenuItem menuItem;

	AskQuestionClickListener(AskQuestionMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Navigator.openUrlOrWebview(v.getContext(), menuItem.conference.getConfig().getArsUrl());
	}
}
