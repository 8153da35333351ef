package com.velnevio.mydefaultpname.views.rounded;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Image view with rounded corners and border (RoundedImageView) that also takes the home
 * screen fit modes drawn by alignment: 2 fits the image inside aligned to the top/left,
 * 3 aligned to the bottom/right.
 */
public class CustomRoundedImageView extends RoundedImageView {

	public CustomRoundedImageView(Context context) {
		super(context);
	}

	public CustomRoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFitMode(int fitMode) {
		setScaleType(fitMode == 3 ? ScaleType.FIT_END : ScaleType.FIT_START);
	}
}
