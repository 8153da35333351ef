package com.velnevio.mydefaultpname.actionbar.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * Scrolls the list to the section touched on the side index.
 */
final class SideIndexTouchListener implements View.OnTouchListener {

	final ESFragmentList fragment;

	SideIndexTouchListener(ESFragmentList fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ESFragmentList.touchX = event.getX();
		ESFragmentList.touchY = event.getY();
		fragment.scrollToTouch();
		return true;
	}
}
