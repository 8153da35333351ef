package com.velnevio.mydefaultpname.navigation.items;

import android.content.Context;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the poster menu, or the poster gallery when the event shows poster thumbnails.
 */
public final class PosterListItem extends SectionHeaderItem {

	private final ConfigInfo config;

	public PosterListItem(String label, ConfigInfo config) {
		super(label);
		this.config = config;
	}

	@Override
	public void open(Context context) {
		// The thumbnail setting wins; otherwise menu 3 opens, the same kind of call EducationItem
		// makes with 4.
		if (config.showThumbsPage()) {
			Navigator.openThumbnailSearch(context);
		} else {
			Navigator.openMenu(context, 3, false);
		}
	}
}
