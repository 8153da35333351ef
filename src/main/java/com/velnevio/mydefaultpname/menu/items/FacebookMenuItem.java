/*
 * Facebook menu entry that supplies its label, its icon, and a FacebookClickListener bound to this
 * item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class FacebookMenuItem extends MenuItem {
	
	@Override
	public final int getIconRes() {
		return R.drawable.menu2iconfacebook;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new FacebookClickListener(this);
	}

	@Override
	protected final CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.facebook);
	}
	
	@Override
	public final boolean isDisabled() {
		// Disabled when personId is null or empty. FacebookClickListener applies the same test
		// before opening the link.
		return !StringUtils.isNotEmpty(personId);
	}
}
