package com.velnevio.mydefaultpname.adapter;

import android.widget.TextView;

/**
 * The text view of an HtmlListAdapter row.
 */
final class HtmlViewHolder {

	TextView textView;
}
