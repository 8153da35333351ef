package com.velnevio.mydefaultpname.banners;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the banner loads of one screen: gives the orientation that picks the landscape or
 * portrait image, and cancels the pending loads when the screen is destroyed.
 */
public final class BannerController {

	private final Context context;
	private final List<ImageView> views = new ArrayList<ImageView>();
	private final List<ImageLoader> loaders = new ArrayList<ImageLoader>();

	public BannerController(Context context) {
		this.context = context;
	}

	boolean isLandscape() {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	void track(ImageView view, ImageLoader loader) {
		views.add(view);
		loaders.add(loader);
	}

	public void destroy() {
		for (int i = 0; i < views.size(); i++) {
			loaders.get(i).cancelDisplayTask(views.get(i));
		}
		views.clear();
		loaders.clear();
	}
}
