package com.velnevio.mydefaultpname.tiles.sponsors;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures on a sponsor screen: a tap opens the tile's target; a fling, when the widget
 * allows it, skips to the next widget.
 */
final class SponsorGestureListener extends GestureDetector.SimpleOnGestureListener {

	final SponsorScreenActivity activity;
	final SponsorScreenImageSet imageSet;
	final boolean flickEnabled;

	SponsorGestureListener(SponsorScreenActivity activity, SponsorScreenImageSet imageSet, boolean flickEnabled) {
		this.activity = activity;
		this.imageSet = imageSet;
		this.flickEnabled = flickEnabled;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		activity.navigateToTarget();
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (!flickEnabled) {
			return false;
		}
		activity.showNextWidget();
		return true;
	}
}
