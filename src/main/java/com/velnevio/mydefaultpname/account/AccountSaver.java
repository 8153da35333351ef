/*
 * Data access for the AccountDetails table, built on the shared event database helper obtained
 * from the given context.
 */
package com.velnevio.mydefaultpname.account;

import android.content.Context;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

/**
 * The account row of the event database.
 */
public class AccountSaver extends DataSource<AccountDetails, Integer> {

	public AccountSaver(Context context) {
		super(EventDatabaseHelper.getInstance(context), AccountDetails.class);
	}
}
