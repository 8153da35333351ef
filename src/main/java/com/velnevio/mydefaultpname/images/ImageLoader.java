package com.velnevio.mydefaultpname.images;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * Loads images (URLs, files, "drawable://id") into views or in the background, through UIL.
 * Requests without options use the loader's defaults (see {@link ImageLoaderFactory#create(int)}).
 */
public class ImageLoader {

	private final com.nostra13.universalimageloader.core.ImageLoader engine;
	private final DisplayImageOptions defaults;

	ImageLoader(com.nostra13.universalimageloader.core.ImageLoader engine, DisplayImageOptions defaults) {
		this.engine = engine;
		this.defaults = defaults;
	}

	public void displayImage(ImageView view, String uri) {
		displayImage(view, uri, null, null);
	}

	public void displayImage(ImageView view, String uri, DisplayOptions options) {
		displayImage(view, uri, options, null);
	}

	public void displayImage(ImageView view, String uri, ImageLoadListener listener) {
		displayImage(view, uri, null, listener);
	}

	public void displayImage(ImageView view, String uri, DisplayOptions options, ImageLoadListener listener) {
		engine.displayImage(uri, view, options != null ? options.options : defaults, adapt(listener));
	}

	/** Shows the image after passing it through the transform (the cached copy stays untouched). */
	public void displayImage(ImageView view, String uri, BitmapProcessor transform) {
		engine.displayImage(uri, view, new DisplayImageOptions.Builder().cloneFrom(defaults).postProcessor(transform).build());
	}

	/** Loads the image into the caches without a view; the listener gets the bitmap. */
	public void loadImage(String uri, ImageLoadListener listener) {
		loadImage(uri, null, listener);
	}

	public void loadImage(String uri, DisplayOptions options, ImageLoadListener listener) {
		engine.loadImage(uri, options != null ? options.options : defaults, adapt(listener));
	}

	public void cancelDisplayTask(ImageView view) {
		engine.cancelDisplayTask(view);
	}

	/** For lists: pauses loading while the list is flung. */
	public AbsListView.OnScrollListener getScrollListener() {
		return new PauseOnScrollListener(engine, false, true);
	}

	private static ImageLoadingListener adapt(final ImageLoadListener listener) {
		if (listener == null) {
			return null;
		}
		return new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				listener.onLoadingStarted(view);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				listener.onLoadingFailed(imageUri, view, failReason);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				listener.onLoadingComplete(imageUri, view, loadedImage);
			}
		};
	}
}
