package com.velnevio.mydefaultpname.booths.ui;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a category row (CategoryAdapter) */
final class CategoryViewHolder {
	ImageView icon;
	TextView label;
}
