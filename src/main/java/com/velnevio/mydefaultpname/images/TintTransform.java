package com.velnevio.mydefaultpname.images;

import android.graphics.PorterDuff;

/**
 * Tints the image with a color while keeping its shading (multiplied), e.g. for disabled icons.
 */
public class TintTransform extends ColorFilterTransform {

	public TintTransform(int color) {
		super(color, PorterDuff.Mode.MULTIPLY);
	}
}
