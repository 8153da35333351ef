package com.velnevio.mydefaultpname;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the home menu image: a lifted finger opens the screen of the hotspot under it.
 * The point is passed as a fraction of the image's width and height.
 */
final class HomeTouchListener implements View.OnTouchListener {

	final HomeActivity activity;

	HomeTouchListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && v.getWidth() > 0 && v.getHeight() > 0) {
			HomeActivity.handleTouch(activity, event.getX() / v.getWidth(), event.getY() / v.getHeight());
		}
		return true;
	}
}
