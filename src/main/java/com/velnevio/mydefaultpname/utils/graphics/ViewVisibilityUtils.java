package com.velnevio.mydefaultpname.utils.graphics;

import android.view.View;
import android.view.ViewGroup;

/** Shows, hides and sizes views; a size of 0 collapses a view, -2 (WRAP_CONTENT) restores it. */
public final class ViewVisibilityUtils {

	private ViewVisibilityUtils() {
	}

	public static void setVisibility(View view, int visibility) {
		view.setVisibility(visibility);
	}

	public static void setWidth(View view, int width) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = width;
		view.setLayoutParams(params);
	}

	public static void setHeight(View view, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = height;
		view.setLayoutParams(params);
	}
}
