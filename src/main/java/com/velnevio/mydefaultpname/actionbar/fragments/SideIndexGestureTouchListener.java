package com.velnevio.mydefaultpname.actionbar.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes touches on the side index to the fragment's gesture detector.
 */
final class SideIndexGestureTouchListener implements View.OnTouchListener {

	final ESFragmentList fragment;

	SideIndexGestureTouchListener(ESFragmentList fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return fragment.gestureDetector.onTouchEvent(event);
	}
}
