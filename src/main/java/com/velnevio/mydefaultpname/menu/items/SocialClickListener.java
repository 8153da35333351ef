/*
 * Starts the social pages activity with an explicit intent and no extras. The intent is started
 * from the clicked view's context, so each tap opens a new instance unless the activity's launch
 * settings say otherwise.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.SocialActivity;

/**
 * Opens the social pages.
 */
final class SocialClickListener implements View.OnClickListener {

	final SocialMenuItem menuItem;

	SocialClickListener(SocialMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(), SocialActivity.class);
		v.getContext().startActivity(intent);
	}
}
