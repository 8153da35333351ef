package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.images.FileCache;
import com.velnevio.mydefaultpname.images.ImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;

import java.util.List;

/**
 * Downloads the images that thumbnail tasks collect into the disk cache.
 */
public final class TaskRunner {

	private final ImageLoader imageLoader = ImageLoaderFactory.create(1);

	/** Downloads the images that are not cached yet */
	void cacheImages(List<String> urls) {
		for (String url : urls) {
			if (FileCache.getFile(url) == null) {
				imageLoader.loadImage(url, null);
			}
		}
	}
}
