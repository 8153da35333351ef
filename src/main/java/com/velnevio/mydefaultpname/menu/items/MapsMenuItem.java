/*
 * Supplies the maps menu entry by returning its localized label, its maps icon, and a new
 * MapsClickListener bound to this item on every getClickListener call.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

public final class MapsMenuItem extends MenuItem {

	@Override protected CharSequence getLabel(final Context context) {
		return context.getResources().getString(R.string.maps);
	}

	@Override public int getIconRes() {
		return R.drawable.menu2iconmaps;
	}

	@Override public View.OnClickListener getClickListener() {
		return new MapsClickListener(this);
	}
}
