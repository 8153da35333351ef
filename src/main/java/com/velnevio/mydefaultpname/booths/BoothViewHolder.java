package com.velnevio.mydefaultpname.booths;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of a booth row (BoothListAdapter) */
final class BoothViewHolder {
	TextView content;
	ImageView logo;
	ImageView exLogo1;
	ImageView exLogo2;
	ImageView bookmarked;
	ImageView visited;
	RelativeLayout extraBadgesHolder;
}
