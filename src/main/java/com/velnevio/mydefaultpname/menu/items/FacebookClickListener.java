/*
 * When the item's personId is non-empty, its value is passed to Navigator to open as a URL or web
 * view. Otherwise a toast says Facebook is unavailable for this person. FacebookMenuItem marks the
 * entry disabled under the same empty test.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class FacebookClickListener implements View.OnClickListener { 
	final FacebookMenuItem menuItem;
	
	FacebookClickListener(FacebookMenuItem menuItem) {
		this.menuItem = menuItem;
	}
	
	@Override
	public final void onClick(View view) {
		if(StringUtils.isNotEmpty(menuItem.personId)) {
			Navigator.openUrlOrWebview(view.getContext(), menuItem.personId);
		} else {
			ToastUtils.show(
					view.getContext(), 
					view.getContext().getString(R.string.facebook_unavailable_for_person));
		}
	}
}
