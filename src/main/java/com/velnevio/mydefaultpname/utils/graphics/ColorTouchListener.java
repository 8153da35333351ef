package com.velnevio.mydefaultpname.utils.graphics;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Press feedback for a view with a plain or shaped colour background: darkens the colour
 * while the view is touched and restores it on release. The touch is not consumed.
 */
public class ColorTouchListener implements View.OnTouchListener {

	private final boolean hasColor;
	private final int color;
	private final int pressedColor;

	/** @param color the view's background colour ("#RRGGBB" or "#AARRGGBB"); empty leaves the view as it is */
	public ColorTouchListener(String color) {
		int parsed = 0;
		boolean valid = false;
		if (StringUtils.isNotEmpty(color)) {
			try {
				parsed = Color.parseColor(color.trim());
				valid = true;
			} catch (IllegalArgumentException e) {
				valid = false;
			}
		}
		this.hasColor = valid;
		this.color = parsed;
		float[] hsv = new float[3];
		Color.colorToHSV(parsed, hsv);
		hsv[2] *= 0.8f;
		this.pressedColor = Color.HSVToColor(Color.alpha(parsed), hsv);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (!hasColor) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				setColor(view.getBackground(), pressedColor);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				setColor(view.getBackground(), color);
				break;
			default:
				break;
		}
		return false;
	}

	private static void setColor(Drawable background, int color) {
		if (background instanceof GradientDrawable) {
			((GradientDrawable) background).setColor(color);
		} else if (background instanceof ColorDrawable) {
			((ColorDrawable) background).setColor(color);
		}
	}
}
