/*
 * Forwards a badge tap to the display activity, which decides what the badge's action does.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.presentations.PresentationBadge;

/**
 * An OnClickListener used for handling the badge action.
 */
final class PresentationActionClickListener implements View.OnClickListener {
	
	final PresentationDisplayActivity activity;
	final PresentationBadge item;
		
	PresentationActionClickListener(PresentationDisplayActivity activity, PresentationBadge item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// The action is read at click time, so changes to the badge before the tap are honored.
		activity.handleBadgeAction(item.getAction());
	}
}
