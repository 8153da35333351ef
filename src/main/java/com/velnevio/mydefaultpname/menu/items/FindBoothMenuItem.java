/*
 * Menu entry for locating a booth. It supplies the localized label, its icon, and a new
 * FindBoothClickListener bound to this item on each call.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

public final class FindBoothMenuItem extends MenuItem {
	@Override
	protected final CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.locate_booth);
	}

	@Override
	public final int getIconRes() {
		return R.drawable.menu2iconfindbooth;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new FindBoothClickListener(this);
	}
}
