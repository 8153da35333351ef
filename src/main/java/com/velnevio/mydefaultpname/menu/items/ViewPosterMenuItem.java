/*
 * Menu entry for viewing a poster: it supplies the label, icon and ViewPosterClickListener, and it
 * is disabled unless the poster's bitmap exists.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

public final class ViewPosterMenuItem extends MenuItem {
	
	@Override
	public final int getIconRes() {
		return R.drawable.menu2iconviewposter;
	}
	
	@Override
	public final View.OnClickListener getClickListener() {
		return new ViewPosterClickListener(this);
	}
	
	@Override
	protected final CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.view_poster);
	}
	
	@Override
	public final boolean isDisabled() {
		return !this.poster.bmpExists();
	}
}
