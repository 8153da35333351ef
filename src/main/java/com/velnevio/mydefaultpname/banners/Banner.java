package com.velnevio.mydefaultpname.banners;

import android.widget.ImageView;

/**
 * The banner image shown above a screen's content.
 */
public interface Banner {

	/** Loads the banner image (landscape or portrait) into the view. */
	void load(ImageView view);
}
