package com.velnevio.mydefaultpname.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * Watches the touches of a list: a tap that ends a horizontal swipe is a swipe (the rows use it to
 * offer deleting their downloads), any other tap a plain click. The touches are not consumed.
 */
public class SwipeDetector implements View.OnTouchListener {

	/** Horizontal movement (px) that makes a swipe */
	private static final int MIN_DISTANCE = 100;

	private float downX;
	private float downY;
	private boolean swiped = false;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			swiped = false;
			break;
		case MotionEvent.ACTION_UP:
			float dx = Math.abs(event.getX() - downX);
			swiped = dx > MIN_DISTANCE && dx > Math.abs(event.getY() - downY);
			break;
		default:
			break;
		}
		return false;
	}

	/** Whether the last tap was a swipe */
	public boolean swipeDetected() {
		return swiped;
	}
}
