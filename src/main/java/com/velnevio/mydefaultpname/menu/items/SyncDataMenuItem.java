/*
 * Menu entry for syncing event data: it supplies the sync label and data-sync icon, and returns a
 * new SyncDataClickListener bound to this item for each request.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

public final class SyncDataMenuItem extends MenuItem {
	@Override
	protected final CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.synch_event_data);
	}

	@Override
	public final int getIconRes() {
		return R.drawable.menu2icondatasync;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new SyncDataClickListener(this);
	}
}
