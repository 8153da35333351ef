package com.velnevio.mydefaultpname;

import android.view.MotionEvent;
import android.view.View;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.slides.SlideViewHolder;

/**
 * Highlights the shown slide where the finger goes; each point is a dab of its own.
 */
final class PageTouchListener implements View.OnTouchListener {

	final SlideViewActivity activity;

	PageTouchListener(SlideViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		SlideViewHolder holder = activity.slideViews.get(activity.currentSlide);
		int action = event.getActionMasked();
		if (holder == null || holder.getCanvas() == null
				|| (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE)) {
			return action == MotionEvent.ACTION_UP;
		}
		CoordsData point = SlideTouchListener.toSlidePoint(activity, holder, event);
		point.isHighlight = true;
		// a dab is a stroke of its own: undo removes it alone
		point.endSegment = true;
		holder.getCanvas().drawPoint(point.x * activity.quality, point.y * activity.quality, activity.highlightPaint);
		holder.getSegments().push(point);
		v.invalidate();
		return true;
	}
}
