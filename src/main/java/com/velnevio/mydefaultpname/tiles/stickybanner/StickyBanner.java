package com.velnevio.mydefaultpname.tiles.stickybanner;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One banner of a {@link StickyBannerData}.
 */
@DatabaseTable(tableName = "StickyBanner")
public class StickyBanner {

	/** The server's banner id (its showings are reported under it). */
	@DatabaseField(id = true)
	private int id;

	@DatabaseField(foreign = true)
	private StickyBannerData stickyBannerData;

	/** The banner image, under the grid's image base URL. */
	@DatabaseField
	private String imageName;

	@DatabaseField
	private String webLink;

	/** 1 = open the web link outside the app. */
	@DatabaseField
	private int externalLink;

	public int getId() {
		return id;
	}

	public String getImageName() {
		return imageName;
	}

	public String getWebLink() {
		return webLink;
	}

	public int getExternalLink() {
		return externalLink;
	}
}
