package com.velnevio.mydefaultpname.meeting;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a My Schedule row. */
final class MeetingRowHolder {
	/**
	 * Plain package fields with no accessors, set and read directly.
	 */
	TextView content;
	TextView subhead;
	ImageView icon;
	ImageView bookmark;
}
