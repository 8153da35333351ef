/*
 * Defines the LinkedIn menu entry, with the shared home icon and a localized label.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class LinkedInMenuItem extends MenuItem {

	@Override public int getIconRes() {
		return R.drawable.home;
	}

	@Override public View.OnClickListener getClickListener() {
		return new LinkedInClickListener(this);
	}

	@Override protected CharSequence getLabel(final Context context) {
		return context.getResources().getString(R.string.linked_in);
	}

	@Override public boolean isDisabled() {
		// Disabled whenever personName is not non-empty, which is the same StringUtils test
		// LinkedInClickListener uses to choose between opening a URL and showing a toast.
		return !StringUtils.isNotEmpty(personName);
	}
}
