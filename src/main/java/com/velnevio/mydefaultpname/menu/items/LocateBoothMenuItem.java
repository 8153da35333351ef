/*
 * Supplies the locate-booth menu entry by returning its localized label, its booth icon, and a new
 * LocateBoothClickListener bound to this item on every getClickListener call.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

public final class LocateBoothMenuItem extends MenuItem {

	@Override protected CharSequence getLabel(final Context context) {
		return context.getResources().getString(R.string.locate_booth);
	}

	@Override public int getIconRes() {
		return R.drawable.menu2iconlocatebooth;
	}

	@Override public View.OnClickListener getClickListener() {
		return new LocateBoothClickListener(this);
	}
}
