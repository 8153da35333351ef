/*
 * Starts the exhibitor information request screen. The intent carries the company id of the menu
 * item's booth under the extra key "companyID".
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.SendExhibitorInfoActivity;

/**
 * Opens the request for information from the exhibitor.
 */
final class RequestInfoClickListener implements View.OnClickListener {

	final RequestInfoMenuItem menuItem;

	RequestInfoClickListener(RequestInfoMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(), SendExhibitorInfoActivity.class);
		// The booth is read from the menu item at each click, not when the listener is made.
		intent.putExtra("companyID", menuItem.booth.getCompanyID());
		v.getContext().startActivity(intent);
	}
}
