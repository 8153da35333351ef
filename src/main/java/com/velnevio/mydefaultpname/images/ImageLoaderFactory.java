package com.velnevio.mydefaultpname.images;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.velnevio.mydefaultpname.EventScribeApplication;

/**
 * Hands out {@link ImageLoader}s; initialises Universal Image Loader once.
 */
public final class ImageLoaderFactory {

	private ImageLoaderFactory() {
	}

	/**
	 * type 0: images shown in views (cached in memory and on disk unless the request's options say otherwise);
	 * 1: downloads kept on disk for later use (not held in memory).
	 */
	public static ImageLoader create(int type) {
		DisplayImageOptions defaults = new DisplayImageOptions.Builder()
			.cacheInMemory(type == 0)
			.cacheOnDisk(true)
			.build();
		return new ImageLoader(engine(), defaults);
	}

	/** The UIL instance, configured from the application context on first use. */
	static synchronized com.nostra13.universalimageloader.core.ImageLoader engine() {
		com.nostra13.universalimageloader.core.ImageLoader engine = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		if (!engine.isInited()) {
			Context context = EventScribeApplication.getInstance();
			engine.init(new ImageLoaderConfiguration.Builder(context)
				.imageDownloader(new ServerImageDownloader(context))
				.build());
		}
		return engine;
	}
}
