/*
 * Draws pen strokes on the canvas of the slide shown. Each down, move or up event becomes a point
 * in slide coordinates, is drawn scaled by the activity's quality and is pushed onto the slide's
 * segment stack. Points in a row are joined by lines, and the up point ends the stroke, so the
 * next touch starts with a dot.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.slides.SlideViewHolder;

/**
 * Draws pen strokes on the shown slide; lifting the finger ends the stroke.
 */
final class SlideTouchListener implements View.OnTouchListener {

	final SlideViewActivity activity;
	/**
	 * The previous point of the stroke being drawn; it is null between strokes.
	 */
	private CoordsData last = null;

	SlideTouchListener(SlideViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		SlideViewHolder holder = activity.slideViews.get(activity.currentSlide);
		int action = event.getActionMasked();
		if (holder == null || holder.getCanvas() == null || (action != MotionEvent.ACTION_DOWN
				&& action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP)) {
			return false;
		}
		CoordsData point = toSlidePoint(activity, holder, event);
		point.endSegment = action == MotionEvent.ACTION_UP;
		int q = activity.quality;
		// A down starts with a dot; last can also be null when a move comes with no earlier down.
		if (action == MotionEvent.ACTION_DOWN || last == null) {
			holder.getCanvas().drawPoint(point.x * q, point.y * q, activity.segmentPaint);
		} else {
			holder.getCanvas().drawLine(last.x * q, last.y * q, point.x * q, point.y * q, activity.segmentPaint);
		}
		holder.getSegments().push(point);
		// Clearing last after the up point keeps the next stroke from joining this one.
		last = point.endSegment ? null : point;
		v.invalidate();
		return true;
	}

	/** The touched point in normal slide pixels */
	static CoordsData toSlidePoint(SlideViewActivity activity, SlideViewHolder holder, MotionEvent event) {
		RectF shown = holder.getPhotoView().getDisplayRect();
		Canvas canvas = holder.getCanvas();
		CoordsData point = new CoordsData();
		// Maps the touch from the shown, possibly zoomed, rectangle to canvas pixels, then divides
		// by quality. For example, x 150, left 50, canvas width 2000, shown width 1000 and quality
		// 2 give 100.
		point.x = (event.getX() - shown.left) * canvas.getWidth() / shown.width() / activity.quality;
		point.y = (event.getY() - shown.top) * canvas.getHeight() / shown.height() / activity.quality;
		return point;
	}
}
