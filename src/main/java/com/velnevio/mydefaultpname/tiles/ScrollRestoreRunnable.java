package com.velnevio.mydefaultpname.tiles;

import android.widget.ScrollView;

/**
 * Scrolls a tile wall back to the position saved before the screen was recreated.
 */
public final class ScrollRestoreRunnable implements Runnable {

	private final ScrollView scrollView;
	private final int[] position;

	public ScrollRestoreRunnable(ScrollView scrollView, int[] position) {
		this.scrollView = scrollView;
		this.position = position;
	}

	@Override
	public void run() {
		scrollView.scrollTo(position[0], position[1]);
	}
}
