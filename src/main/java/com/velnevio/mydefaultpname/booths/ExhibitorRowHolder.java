package com.velnevio.mydefaultpname.booths;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a co-exhibitor row (ExhibitorListAdapter) */
final class ExhibitorRowHolder {
	TextView nameView;
	ImageView logoView;
}
