/*
 * Handles the result of the permission request made by an AddContactClickListener. When the
 * permission is granted it may report a tracking action through the owning menu item; when it is
 * denied it shows a message saying the contact permission is required.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.permissions.PermissionCallback;

final class ContactPermissionCallback implements PermissionCallback {

	final View v;
	final AddContactClickListener owner;

	ContactPermissionCallback(AddContactClickListener owner, View v) {
		this.owner = owner;
		this.v = v;
	}

	@Override
	public final int getRequestCode() {
		return 2;
	}

	@Override
	public final void onPermissionGranted() {
		// track
		if (this.owner.menuItem.menuContent == null && this.owner.menuItem.menuTracker != null) {
			this.owner.menuItem.menuTracker.onMenuAction("39");
		}
	}

	@Override
	public final void onPermissionDenied() {
		// notify denied and why
		((BaseActivity)this.v.getContext()).showMessage(this.v.getContext().getString(R.string.contact_permission_required));
	}
}
