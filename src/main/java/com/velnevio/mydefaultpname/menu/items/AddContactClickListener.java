/*
 * Click handler that asks the hosting activity for the contact read and write permissions. It
 * hands the outcome to a ContactPermissionCallback built from this listener and the tapped view,
 * and the view's context must be a BaseActivity for the cast to succeed.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.Manifest;
import android.view.View;

import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * Asks for the contacts permission; the host screen adds the contact (code 39).
 */
final class AddContactClickListener implements View.OnClickListener {

	final AddContactMenuItem menuItem;

	AddContactClickListener(AddContactMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		((BaseActivity) v.getContext()).askForPermissions(
				new String[] {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
				new ContactPermissionCallback(this, v));
	}
}
