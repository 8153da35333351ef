package com.velnevio.mydefaultpname.home;

import android.widget.ImageView.ScaleType;

/**
 * The image scale type of a widget's fit mode: 0 stretches to fill, 1 fits inside,
 * 4 centres unscaled, anything else fills and crops. Fit modes 2 and 3 are drawn by
 * CustomRoundedImageView.setFitMode.
 */
public final class ScaleTypeMapper {

	private ScaleTypeMapper() {
	}

	public static ScaleType toScaleType(int fitMode) {
		switch (fitMode) {
		case 0:
			return ScaleType.FIT_XY;
		case 1:
			return ScaleType.FIT_CENTER;
		case 4:
			return ScaleType.CENTER;
		default:
			return ScaleType.CENTER_CROP;
		}
	}
}
