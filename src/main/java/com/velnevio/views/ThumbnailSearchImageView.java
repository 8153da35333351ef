package com.velnevio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A square cell of the thumbnail grid: as high as the column is wide.
 */
public class ThumbnailSearchImageView extends ImageView {

	public ThumbnailSearchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is passed as the height spec too, so the height follows the column width.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		// This forces an exact square even when the drawable's aspect made the measured height
		// differ.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
