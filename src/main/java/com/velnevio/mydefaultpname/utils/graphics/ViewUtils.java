package com.velnevio.mydefaultpname.utils.graphics;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.velnevio.mydefaultpname.utils.DeviceUtils;

/** View helpers that work on every Android version. */
public final class ViewUtils {

	private ViewUtils() {
	}

	@SuppressWarnings("deprecation")
	public static void setBackground(View view, Drawable background) {
		if (DeviceUtils.isJellyBeanOrLater()) {
			view.setBackground(background);
		} else {
			view.setBackgroundDrawable(background);
		}
	}
}
