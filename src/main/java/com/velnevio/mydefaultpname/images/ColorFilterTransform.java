/*
 * A UIL post-processor that redraws a bitmap through a Porter-Duff colour filter, by default
 * SRC_ATOP, so every non-transparent pixel takes the given colour while its alpha is kept.
 */
package com.velnevio.mydefaultpname.images;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * Paints the image's shape in one color (like ImageView.setColorFilter(color)).
 */
public class ColorFilterTransform implements BitmapProcessor {

	private final int color;
	private final PorterDuff.Mode mode;

	public ColorFilterTransform(int color) {
		this(color, PorterDuff.Mode.SRC_ATOP);
	}

	ColorFilterTransform(int color, PorterDuff.Mode mode) {
		this.color = color;
		this.mode = mode;
	}

	@Override
	public Bitmap process(Bitmap bitmap) {
		// Draws into a new ARGB_8888 bitmap, so the input bitmap is left unchanged and the result
		// keeps an alpha channel.
		Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColorFilter(new PorterDuffColorFilter(color, mode));
		new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
		return result;
	}
}
