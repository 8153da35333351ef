/*
 * Menu entry for the exhibitor list. It supplies the localized label, its icon, and a new
 * ExhibitorsClickListener bound to this item on each call.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

public final class ExhibitorsMenuItem extends MenuItem {
	
	@Override
	protected final CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.exhibitors);
	}

	@Override
	public final int getIconRes() {
		return R.drawable.menu2exhibitors;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new ExhibitorsClickListener(this);
	}
}
