/*
 * Supplies the download-all-slides menu entry by returning its string label, its presentations
 * icon, and a new DownloadSlidesClickListener bound to this item on every getClickListener call.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.alaac2016.R;

public final class DownloadSlidesMenuItem extends MenuItem {

	@Override protected CharSequence getLabel(final Context context) {
		return context.getResources().getString(R.string.download_all_slides);
	}

	@Override public int getIconRes() {
		return R.drawable.menu2icondlpresentations;
	}

	@Override public View.OnClickListener getClickListener() {
		return new DownloadSlidesClickListener(this);
	}
}
