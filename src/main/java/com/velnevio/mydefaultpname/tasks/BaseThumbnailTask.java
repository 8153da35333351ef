package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.conference.Conference;

import java.util.ArrayList;
import java.util.List;

/**
 * Pre-caches the thumbnails of one event: the subclass lists the image URLs, the runner downloads them.
 */
public abstract class BaseThumbnailTask implements Runnable {

	protected final Conference conference;
	private final TaskRunner taskRunner;
	private final List<String> imageUrls = new ArrayList<String>();

	protected BaseThumbnailTask(TaskRunner taskRunner, Conference conference) {
		this.taskRunner = taskRunner;
		this.conference = conference;
	}

	/** Adds the URL of every image to cache with {@link #addImageUrl(String)} */
	public abstract void loadThumbnails();

	protected final void addImageUrl(String url) {
		imageUrls.add(url);
	}

	@Override
	public final void run() {
		imageUrls.clear();
		loadThumbnails();
		taskRunner.cacheImages(imageUrls);
	}
}
