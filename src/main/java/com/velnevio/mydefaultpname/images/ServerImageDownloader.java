package com.velnevio.mydefaultpname.images;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.velnevio.mydefaultpname.network.ServerUrls;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches network images from the server that {@link ServerUrls} points at; the cache keeps the original URL.
 */
final class ServerImageDownloader extends BaseImageDownloader {

	ServerImageDownloader(Context context) {
		super(context);
	}

	@Override
	protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
		return super.getStreamFromNetwork(ServerUrls.resolve(imageUri), extra);
	}
}
