package com.velnevio.mydefaultpname.actionbar.fragments;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Scrolls the list to the section under the finger while it moves along the side index.
 */
final class SideIndexGestureListener extends GestureDetector.SimpleOnGestureListener {

	final ESFragmentList fragment;

	SideIndexGestureListener(ESFragmentList fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		ESFragmentList.touchX = e2.getX();
		ESFragmentList.touchY = e2.getY();
		fragment.scrollToTouch();
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
}
