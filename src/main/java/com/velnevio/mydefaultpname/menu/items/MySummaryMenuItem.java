/*
 * Supplies the my-summary menu entry by returning its localized label, its summary icon, and a new
 * MySummaryClickListener bound to this item on every getClickListener call.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

public final class MySummaryMenuItem extends MenuItem {

	@Override protected CharSequence getLabel(final Context context) {
		return context.getResources().getString(R.string.my_summary);
	}

	@Override public int getIconRes() {
		return R.drawable.menu2iconmysummary;
	}

	@Override public View.OnClickListener getClickListener() {
		return new MySummaryClickListener(this);
	}
}
