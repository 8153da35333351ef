package com.velnevio.mydefaultpname.recycler;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.appusers.AppUser;

/**
 * Shows app users as "Last, First"; the A-Z headers come from the SectionHeaderAdapter, so the
 * rows' own header views stay hidden.
 */
final class UserSorter implements SectionHeaderBinder<AppUser, TextView>, TitleBinder<AppUser, TextView> {

	@Override
	public void bind(AppUser user, TextView view, int position) {
		view.setVisibility(View.GONE);
	}

	@Override
	public void bind(AppUser user, TextView view) {
		view.setText(user.getLastName() + ", " + user.getFirstName());
	}
}
