/*
 * Supplies the poster-list menu entry by returning its localized label, the shared home icon, and
 * a new PosterListClickListener bound to this item on every call.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

public final class PosterListMenuItem extends MenuItem {

	@Override protected CharSequence getLabel(final Context context) {
		return context.getResources().getString(R.string.poster_list);
	}

	@Override public int getIconRes() {
		return R.drawable.home;
	}

	@Override public View.OnClickListener getClickListener() {
		return new PosterListClickListener(this);
	}
}
