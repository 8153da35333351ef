package com.velnevio.mydefaultpname.menu.items;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a menu icon while it is pressed; the click itself is left to its click listener.
 */
final class MenuItemTouchListener implements View.OnTouchListener {

	final MenuItem menuItem;

	/**
	 * The menu item is kept here, but onTouch only changes the touched view's alpha.
	 */
	MenuItemTouchListener(MenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setAlpha(0.5f);
			break;
		// CANCEL also restores full alpha, so a press that leaves the icon or is interrupted does
		// not stay dimmed.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.setAlpha(1.0f);
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the click listener still receives the
		// tap.
		return false;
	}
}
