/*
 * Menu entry for requesting information from an exhibitor. It supplies the localized label, its
 * icon, and a new RequestInfoClickListener bound to this item on each call.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

public final class RequestInfoMenuItem extends MenuItem {
	@Override
	protected final CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.request_information_from_exhibitor);
	}

	@Override
	public final int getIconRes() {
		return R.drawable.menu2iconrequestinfo;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new RequestInfoClickListener(this);
	}
}
