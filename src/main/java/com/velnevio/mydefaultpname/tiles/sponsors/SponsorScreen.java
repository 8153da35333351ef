package com.velnevio.mydefaultpname.tiles.sponsors;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Full-screen sponsor ads shown before a home screen widget opens its target: a sequence of
 * {@link SponsorScreenWidget}s, shown one after the other.
 */
@DatabaseTable(tableName = "SponsorScreen")
public class SponsorScreen {

	@DatabaseField(generatedId = true)
	private int id;

	/** Base URL of the image sets' images. */
	@DatabaseField
	private String imageUrl;

	@ForeignCollectionField(eager = true, maxEagerLevel = 2)
	private ForeignCollection<SponsorScreenWidget> widgetsCollection;

	public String getImageUrl() {
		return imageUrl;
	}

	public ForeignCollection<SponsorScreenWidget> getWidgetsCollection() {
		return widgetsCollection;
	}
}
