/*
 * Drawer entry that appends the account holder's full name to its label and opens the basic
 * profile screen with a boolean extra.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.BasicProfileActivity;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Shows the signed-in user's name and opens their profile.
 */
public final class AccountItem extends SectionHeaderItem {

	private final AccountDetails account;

	public AccountItem(String label, AccountDetails account) {
		super(label);
		this.account = account;
	}

	@Override
	public String getLabel() {
		// Example: label "Profile" with first name A and last name B gives "Profile (A B)". A null
		// account or an empty first name leaves the plain label.
		if (account != null && StringUtils.isNotEmpty(account.getAccountFirstName())) {
			return super.getLabel() + " (" + account.getAccountFirstName() + " " + account.getAccountLastName() + ")";
		}
		return super.getLabel();
	}

	@Override
	public void open(Context context) {
		Intent intent = new Intent(context, BasicProfileActivity.class);
		// The extra "justFinish" is sent as the boolean true.
		intent.putExtra("justFinish", true);
		context.startActivity(intent);
	}
}
