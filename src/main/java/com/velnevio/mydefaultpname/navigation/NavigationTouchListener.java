package com.velnevio.mydefaultpname.navigation;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the drawer's shaded area closes the drawer; touches there never reach the screen below.
 */
final class NavigationTouchListener implements View.OnTouchListener {

	final NavigationFragment fragment;

	NavigationTouchListener(NavigationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			fragment.getBaseAdapter();
		}
		return true;
	}
}
