/*
 * Recolours the drawable an image view currently shows; a view with no drawable is left as it is.
 */
package com.velnevio.mydefaultpname.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.ImageView;

/**
 * Tints the icon of an image view.
 */
public final class ImageTintUtil {

	private ImageTintUtil() {
	}

	public static void tint(ImageView view, int color) {
		Drawable icon = view.getDrawable();
		if (icon == null) {
			return;
		}
		// mutate() gives this view its own drawable state, so the tint does not reach other users
		// of the same resource.
		Drawable tinted = DrawableCompat.wrap(icon.mutate());
		DrawableCompat.setTint(tinted, color);
		view.setImageDrawable(tinted);
	}
}
