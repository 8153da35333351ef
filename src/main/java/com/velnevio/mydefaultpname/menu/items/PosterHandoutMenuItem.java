/*
 * Defines the poster-handout menu entry with its icon and label, and routes its clicks to
 * PosterHandoutClickListener.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

public final class PosterHandoutMenuItem extends MenuItem {

	@Override public int getIconRes() {
		return R.drawable.menu2iconposterhandout;
	}

	@Override public View.OnClickListener getClickListener() {
		return new PosterHandoutClickListener(this);
	}

	@Override protected CharSequence getLabel(final Context context) {
		return context.getResources().getString(R.string.poster_handout);
	}

	@Override protected boolean isDisabled() {
		// The poster must be non-null by the time this runs; the item is disabled exactly when
		// that poster has no handout.
		return !poster.hasHandout();
	}
}
