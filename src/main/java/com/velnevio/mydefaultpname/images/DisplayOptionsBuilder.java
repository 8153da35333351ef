/*
 * Wraps one UIL DisplayImageOptions.Builder. Each method sets one option on it and returns this
 * for chaining. build hands the built options to a DisplayOptions, which ImageLoader and FileCache
 * unwrap. Options never set keep UIL's builder defaults.
 */
package com.velnevio.mydefaultpname.images;

import android.os.Handler;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Builds {@link DisplayOptions} (a UIL DisplayImageOptions.Builder underneath).
 */
public final class DisplayOptionsBuilder {

	/**
	 * The builder is shared by every call on this object, so calling build again after more
	 * setters yields options with all settings made so far.
	 */
	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	public DisplayOptionsBuilder cacheInMemory() {
		return cacheInMemory(true);
	}

	public DisplayOptionsBuilder cacheInMemory(boolean cache) {
		builder.cacheInMemory(cache);
		return this;
	}

	public DisplayOptionsBuilder cacheOnDisk() {
		return cacheOnDisk(true);
	}

	public DisplayOptionsBuilder cacheOnDisk(boolean cache) {
		builder.cacheOnDisk(cache);
		return this;
	}

	public DisplayOptionsBuilder considerExifParams() {
		builder.considerExifParams(true);
		return this;
	}

	public DisplayOptionsBuilder resetViewBeforeLoading() {
		builder.resetViewBeforeLoading(true);
		return this;
	}

	public DisplayOptionsBuilder imageScaleType(ImageScaleType scaleType) {
		builder.imageScaleType(scaleType);
		return this;
	}

	/** Shows the platform's picture placeholder while the image loads. */
	public DisplayOptionsBuilder showStubImage() {
		builder.showImageOnLoading(android.R.drawable.ic_menu_gallery);
		return this;
	}

	/** Shows the platform's broken-picture image when loading fails. */
	public DisplayOptionsBuilder showImageOnFail() {
		builder.showImageOnFail(android.R.drawable.ic_menu_report_image);
		return this;
	}

	public DisplayOptionsBuilder handler(Handler handler) {
		builder.handler(handler);
		return this;
	}

	public DisplayOptions build() {
		// UIL builds a new options object on each call, so one builder can produce several
		// DisplayOptions.
		return new DisplayOptions(builder.build());
	}
}
