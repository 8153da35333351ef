package com.velnevio.mydefaultpname.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views of a SlideAdapter row.
 */
final class SlideViewHolder {

	ImageView slideImage;
	ProgressBar progressBar;
	TextView slideIndex;
}
