/*
 * Supplies the add-contact menu entry by returning its string label, its icon drawable, and a new
 * AddContactClickListener bound to this item on each getClickListener call.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

public final class AddContactMenuItem extends MenuItem {

	@Override protected CharSequence getLabel(final Context context) {
		return context.getResources().getString(R.string.add_contact);
	}

	@Override public int getIconRes() {
		return R.drawable.menu2iconaddcontact;
	}

	@Override public View.OnClickListener getClickListener() {
		return new AddContactClickListener(this);
	}
}
