package com.velnevio.mydefaultpname.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.velnevio.mydefaultpname.coords.CoordsData;

import java.util.List;
import java.util.ListIterator;

/**
 * Paints the pen strokes and highlighter dabs drawn on a slide. Points are kept in normal
 * slide pixels, newest first; quality scales them to the slide image (2 for retina slides).
 */
public final class DrawingUtils {

	private static final float PEN_WIDTH = 3f;
	private static final float HIGHLIGHT_WIDTH = 20f;

	private DrawingUtils() {
	}

	public static Paint createSegmentPaint(int quality) {
		Paint paint = createPaint(quality * PEN_WIDTH);
		paint.setColor(Color.RED);
		return paint;
	}

	public static Paint createHighlightPaint(int quality) {
		Paint paint = createPaint(quality * HIGHLIGHT_WIDTH);
		paint.setColor(Color.argb(80, 255, 255, 0));
		return paint;
	}

	private static Paint createPaint(float width) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(width);
		return paint;
	}

	/**
	 * Draws the points oldest first: a pen point joins the previous pen point unless that one
	 * ended its stroke; a highlighter point is a dab of its own.
	 */
	public static void drawSegments(Canvas canvas, List<CoordsData> points, int quality) {
		Paint pen = createSegmentPaint(quality);
		Paint highlight = createHighlightPaint(quality);
		CoordsData previous = null;
		for (ListIterator<CoordsData> it = points.listIterator(points.size()); it.hasPrevious();) {
			CoordsData point = it.previous();
			if (point.isHighlight) {
				canvas.drawPoint(point.x * quality, point.y * quality, highlight);
			} else if (previous != null && !previous.isHighlight && !previous.endSegment) {
				canvas.drawLine(previous.x * quality, previous.y * quality, point.x * quality, point.y * quality, pen);
			} else {
				canvas.drawPoint(point.x * quality, point.y * quality, pen);
			}
			previous = point;
		}
	}
}
