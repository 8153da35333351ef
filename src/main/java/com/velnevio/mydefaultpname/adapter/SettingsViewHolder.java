package com.velnevio.mydefaultpname.adapter;

import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a SettingsAdapter row.
 */
final class SettingsViewHolder {

	CompoundButton toggleView;
	TextView titleView;
	ImageView iconView;
}
