/*
 * Menu entry for help. It supplies the localized label, its icon, and a new HelpClickListener
 * bound to this item on each call.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

public final class HelpMenuItem extends MenuItem {
	
	@Override
	protected final CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.help);
	}
	
	@Override
	public final int getIconRes() {
		return R.drawable.menu2iconhelp;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new HelpClickListener(this);
	}

}
