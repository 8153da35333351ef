package com.velnevio.mydefaultpname;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one event info row.
 */
final class MoreInfoViewHolder {
	TextView text;
	ImageView icon;
}
