/*
 * Menu entry for the exhibitor floorplan. It supplies the localized label, its icon, and a new
 * FloorplanClickListener bound to this item on each call.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

public final class FloorplanMenuItem extends MenuItem {
	@Override
	protected final CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.exhibitor_floorplan);
	}

	@Override
	public final int getIconRes() {
		return R.drawable.menu2floorplan;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new FloorplanClickListener(this);
	}
}
