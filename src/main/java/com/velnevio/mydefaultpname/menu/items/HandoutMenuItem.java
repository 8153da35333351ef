/*
 * Handout menu entry that is disabled when the presentation lacks PDF access, the same check
 * HandoutClickListener makes first.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

public final class HandoutMenuItem extends MenuItem {

	/**
	 * Reads the Wi-Fi-only flag from the conference settings, so the conference field must be set.
	 */
	static boolean isWifiOnly(HandoutMenuItem menuItem) {
		return menuItem.conference.getSettings().isWifiOnly();
	}

	@Override
	protected final CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.handout);
	}

	@Override
	public final int getIconRes() {
		return R.drawable.menu2iconhandout;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new HandoutClickListener(this);
	}
	
	@Override
	protected final boolean isDisabled() {
		return !presentation.hasPdfAccess();
	}

}
