package com.velnevio.mydefaultpname.tiles;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the tile wall from scrolling while a full screen hero image fills it.
 */
final class HeroImageTouchListener implements View.OnTouchListener {

	final TileGridLayouter layouter;

	HeroImageTouchListener(TileGridLayouter layouter) {
		this.layouter = layouter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return event.getAction() == MotionEvent.ACTION_MOVE;
	}
}
