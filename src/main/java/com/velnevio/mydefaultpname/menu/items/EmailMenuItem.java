/*
 * Email menu entry that builds an EmailClickListener. It is disabled only when a presenter is set
 * and has no email, so entries with a booth speaker or no presenter stay enabled.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

public final class EmailMenuItem extends MenuItem {
	@Override
	public final int getIconRes() {
		return R.drawable.menu2iconemail;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new EmailClickListener(this);
	}

	@Override
	protected final CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.email);
	}

	@Override
	public final boolean isDisabled() {
		return presenter != null && !presenter.hasEmail();
	}
}
