/*
 * Click handler that starts GlanceActivity from the tapped view's context. It uses an explicit
 * intent that carries no extras.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.glance.GlanceActivity;

/**
 * Opens the schedule at a glance.
 */
final class AtAGlanceClickListener implements View.OnClickListener {

	final AtAGlanceMenuItem menuItem;

	AtAGlanceClickListener(AtAGlanceMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(), GlanceActivity.class);
		v.getContext().startActivity(intent);
	}
}
