package com.velnevio.mydefaultpname.images;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

/**
 * The image loader's caches: files downloaded for a URL, decoded bitmaps, running loads.
 */
public final class FileCache {

	private FileCache() {
	}

	/** Makes sure the loader and its disk cache are set up. */
	public static void init() {
		ImageLoaderFactory.engine();
	}

	/** The downloaded file for this image URL, or null if it is not on disk. */
	public static File getFile(String uri) {
		return DiskCacheUtils.findInCache(uri, ImageLoaderFactory.engine().getDiskCache());
	}

	/** Decodes the image at once (from the disk cache when there). */
	public static Bitmap getBitmap(String uri, DisplayOptions options) {
		return ImageLoaderFactory.engine().loadImageSync(uri, options.options);
	}

	/** Drops the decoded images held in memory. */
	public static void clear() {
		ImageLoaderFactory.engine().clearMemoryCache();
	}

	/** Cancels every running and queued load. */
	public static void cancelAll() {
		ImageLoaderFactory.engine().stop();
	}
}
