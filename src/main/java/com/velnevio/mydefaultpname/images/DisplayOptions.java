package com.velnevio.mydefaultpname.images;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * How an image is shown and cached; built by {@link DisplayOptionsBuilder}.
 */
public final class DisplayOptions {

	final DisplayImageOptions options;

	DisplayOptions(DisplayImageOptions options) {
		this.options = options;
	}
}
