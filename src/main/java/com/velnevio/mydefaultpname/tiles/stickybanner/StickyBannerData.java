package com.velnevio.mydefaultpname.tiles.stickybanner;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The sticky banner of a home screen grid (its stickyBannerId): the banners shown pinned below the tiles.
 */
@DatabaseTable(tableName = "StickyBannerData")
public class StickyBannerData {

	@DatabaseField(generatedId = true)
	private int id;

	@ForeignCollectionField(eager = true)
	private ForeignCollection<StickyBanner> stickyBanners;

	public ForeignCollection<StickyBanner> getStickyBanners() {
		return stickyBanners;
	}
}
