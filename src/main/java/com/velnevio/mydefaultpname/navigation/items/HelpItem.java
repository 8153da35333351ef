/*
 * Drawer entry that starts an e-mail to the support address read from the app's string resources,
 * with a fixed feedback subject.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.content.Context;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.EmailUtils;

/**
 * Writes to the app's support address.
 */
public final class HelpItem extends SectionHeaderItem {

	public HelpItem(String label) {
		super(label);
	}

	@Override
	public void open(Context context) {
		// The recipient array holds that one address, read again on each open.
		EmailUtils.sendEmail(context, "Conference App feedback for Android device", null,
				new String[] {context.getString(R.string.to_support_email)});
	}
}
