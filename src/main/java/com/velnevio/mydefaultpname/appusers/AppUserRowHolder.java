package com.velnevio.mydefaultpname.appusers;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an app user search row. */
final class AppUserRowHolder {
	TextView title;
	TextView subhead;
	ImageView bookmark;
	ImageView icon;
}
