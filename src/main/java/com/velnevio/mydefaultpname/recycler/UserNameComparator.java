package com.velnevio.mydefaultpname.recycler;

import android.content.Context;

import com.velnevio.mydefaultpname.appusers.AppUser;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders app users by last name, then first name, in the order of the device's language.
 */
final class UserNameComparator implements Comparator<AppUser> {

	private final Collator collator;

	UserNameComparator(Context context) {
		collator = Collator.getInstance(context.getResources().getConfiguration().locale);
		collator.setStrength(Collator.PRIMARY);
	}

	@Override
	public int compare(AppUser a, AppUser b) {
		int result = collator.compare(String.valueOf(a.getLastName()), String.valueOf(b.getLastName()));
		return result != 0 ? result : collator.compare(String.valueOf(a.getFirstName()), String.valueOf(b.getFirstName()));
	}
}
