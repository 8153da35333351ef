/*
 * Defines the messages menu entry with its icon, label and MessagesClickListener, enabling it
 * according to the account's share flag.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class MessagesMenuItem extends MenuItem {

	@Override public int getIconRes() {
		return R.drawable.menu2iconmessages;
	}

	@Override public View.OnClickListener getClickListener() {
		return new MessagesClickListener(this);
	}

	@Override protected CharSequence getLabel(final Context context) {
		return context.getResources().getString(R.string.messages);
	}

	@Override public boolean isDisabled() {
		// A null account leaves the item enabled, and only a present account whose share flag
		// StringUtils.isTrue rejects disables it.
		return account != null && !StringUtils.isTrue(account.getAccountShareFlag());
	}
}
