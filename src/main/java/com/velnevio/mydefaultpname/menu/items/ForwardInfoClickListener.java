/*
 * Click handler that emails a booth contact's details, built by
 * ForwardInfoMenuItem.buildForwardInfo. When those details are missing, it passes action code 37
 * to the host screen's menu listener instead.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.utils.EmailUtils;

/**
 * Emails the booth contact's details, or passes code 37 to the host screen.
 */
final class ForwardInfoClickListener implements View.OnClickListener {

	final ForwardInfoMenuItem menuItem;

	ForwardInfoClickListener(ForwardInfoMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public void onClick(View v) {
		// The email path needs both the speaker and the booth. If either is null and there is no
		// menu tracker, the tap does nothing.
		if (menuItem.boothSpeaker != null && menuItem.booth != null) {
			EmailUtils.sendEmail(v.getContext(), menuItem.boothSpeaker.getSOrg(),
					ForwardInfoMenuItem.buildForwardInfo(menuItem), new String[0]);
		} else if (menuItem.menuTracker != null) {
			menuItem.menuTracker.onMenuAction("37");
		}
	}
}
