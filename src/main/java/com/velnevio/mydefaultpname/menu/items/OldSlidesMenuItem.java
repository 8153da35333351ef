/*
 * Defines the view-old-slides menu entry with a grey icon, and routes its clicks to
 * OldSlidesClickListener.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.utils.IntentFactory;

public final class OldSlidesMenuItem extends MenuItem {

	@Override protected CharSequence getLabel(final Context context) {
		return context.getResources().getString(R.string.view_old_slides);
	}

	@Override public int getIconRes() {
		return R.drawable.menu2iconoldslidesgrey;
	}

	@Override public View.OnClickListener getClickListener() {
		return new OldSlidesClickListener(this);
	}

	@Override protected boolean isDisabled() {
		// Disabled when IntentFactory.hasSlideAccess rejects the conference's account and config,
		// which is the same check the listener repeats before opening slides.
		return !IntentFactory.hasSlideAccess(conference.getAccount(), conference.getConfig());
	}
}
