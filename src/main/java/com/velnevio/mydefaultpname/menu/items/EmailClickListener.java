/*
 * Starts an email to the menu item's contact, checking sources in order. A booth speaker's address
 * is used first. Next comes a presenter's address, or a toast if the presenter has none.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.EmailUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class EmailClickListener implements View.OnClickListener {
	final EmailMenuItem menuItem;
	
	EmailClickListener(EmailMenuItem menuItem) {
		this.menuItem = menuItem;
	}
	
	@Override
	public final void onClick(View view) {
		if(menuItem.boothSpeaker != null) {
			EmailUtils.sendEmail(view.getContext(), "", "",
					new String[] {menuItem.boothSpeaker.getSEmail()});
		} else if(menuItem.presenter != null) {
			if(menuItem.presenter.hasEmail()) {
				EmailUtils.sendEmail(view.getContext(), "", "",
						new String[] {menuItem.presenter.getEmail()});
			} else {
				ToastUtils.show(
						view.getContext(), 
						view.getContext().getString(R.string.email_unavailable_for_person));
			}
		} else if(menuItem.menuTracker != null) {
			// When neither contact is set, the click is reported to the menu tracker instead, if
			// one is attached.
			menuItem.menuTracker.onMenuAction("36");
		}
	}
}
