package com.velnevio.mydefaultpname.utils.graphics;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.utils.StringUtils;

/** Fills a TextView only when there is something to show. */
public final class TextViewUtils {

	private TextViewUtils() {
	}

	/**
	 * Shows {@code display} when {@code text} is not empty, otherwise gives the view
	 * {@code visibilityIfEmpty} (View.GONE or View.INVISIBLE).
	 */
	public static void setTextOrHide(TextView view, String text, CharSequence display, int visibilityIfEmpty) {
		if (StringUtils.isNotEmpty(text)) {
			view.setText(display);
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(visibilityIfEmpty);
		}
	}

	/** As above, hiding the view with View.GONE. */
	public static void setTextOrHide(TextView view, String text, CharSequence display) {
		setTextOrHide(view, text, display, View.GONE);
	}
}
