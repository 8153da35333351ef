/*
 * Handles clicks on the LinkedIn menu entry by passing the item's personName to Navigator.openUrl,
 * or by showing an unavailable-for-person toast when that value is empty.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class LinkedInClickListener implements View.OnClickListener {
	
	final LinkedInMenuItem menuItem;

	LinkedInClickListener(final LinkedInMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override public void onClick(final View v) {
		
		// Read inside onClick rather than in the constructor, so a value set on the item after the
		// listener was created is still used.
		final String personName = menuItem.personName;
		if (StringUtils.isNotEmpty(personName)) {
			Navigator.openUrl(v.getContext(), personName);
		} else {
			ToastUtils.show(v.getContext(), v.getContext().getString(R.string.linked_in_unavailable_for_person));
		}
	}
}
