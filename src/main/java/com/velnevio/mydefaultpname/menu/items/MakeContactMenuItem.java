/*
 * Make-contact menu entry that counts as disabled whenever boothSpeaker is null.
 * MakeContactClickListener checks this to show an alert instead of opening the booth speaker
 * screen.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

public final class MakeContactMenuItem extends MenuItem {

	@Override
	public final int getIconRes() {
		return R.drawable.menu2iconmakecontact;
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new MakeContactClickListener(this);
	}

	@Override
	protected final CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.make_contact_with_exhibitor);
	}
	
	@Override
	protected final boolean isDisabled() {
		return boothSpeaker == null;
	}
}
