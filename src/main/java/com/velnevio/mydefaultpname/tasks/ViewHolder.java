/*
 * Groups the title, icon, new-flag, completion mark and points views of one task list row in
 * package-private fields set directly.
 */
package com.velnevio.mydefaultpname.tasks;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of a task list row.
 */
final class ViewHolder {

	TextView title;
	ImageView icon;
	ImageView newFlag;
	ImageView completed;
	TextView points;
	TextView pointsLabel;
	RelativeLayout pointsHolder;
	RelativeLayout pointsCompletedHolder;
	TextView pointsCompleted;
}
