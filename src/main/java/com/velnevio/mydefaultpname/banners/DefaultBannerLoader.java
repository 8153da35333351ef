/*
 * Shows the current event's banner in a view, picking the landscape or portrait image from the
 * orientation of the view's own configuration.
 */
package com.velnevio.mydefaultpname.banners;

import android.content.res.Configuration;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;

/**
 * The banner shown until a screen sets its own: the current event's banner.
 */
public final class DefaultBannerLoader implements Banner {

	@Override
	public void load(ImageView view) {
		AppInfo app = EventScribeApplication.getAppInfo();
		// With no event loaded the view is left unchanged, neither cleared nor hidden.
		if (app != null) {
			boolean landscape = view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
			ImageLoaderFactory.create(0).displayImage(view, landscape ? app.getLandBanner() : app.getPortBanner());
		}
	}
}
