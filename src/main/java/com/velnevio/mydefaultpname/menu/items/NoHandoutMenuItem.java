/*
 * Defines a menu entry with the missing-handout icon and the no-handout label, and routes its
 * clicks to NoHandoutClickListener.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

public final class NoHandoutMenuItem extends MenuItem {

	@Override public int getIconRes() {
		return R.drawable.menu2iconposterhandoutmissing;
	}

	@Override public View.OnClickListener getClickListener() {
		return new NoHandoutClickListener(this);
	}

	@Override protected CharSequence getLabel(final Context context) {
		return context.getResources().getString(R.string.no_handout);
	}

	@Override protected boolean isDisabled() {
		// The poster must be set before this is called, because it is dereferenced here; the item
		// is disabled exactly when that poster has no handout.
		return !poster.hasHandout();
	}
}
