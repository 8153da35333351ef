package com.velnevio.mydefaultpname.tiles.sponsors;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One step of a {@link SponsorScreen}: one image set, picked at random (weighted), shown for a time.
 */
@DatabaseTable(tableName = "SponsorScreenWidget")
public class SponsorScreenWidget {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(foreign = true)
	private SponsorScreen sponsorScreen;

	@DatabaseField
	private String bgRGBA;

	/** Seconds this step is shown. */
	@DatabaseField
	private float timeInterval;

	/** Whether a fling skips to the next step. */
	@DatabaseField
	private boolean isFlickEnabled;

	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private SponsorScreenProgress progress;

	@ForeignCollectionField(eager = true)
	private ForeignCollection<SponsorScreenImageSet> imageSet;

	public String getBgRGBA() {
		return bgRGBA;
	}

	public float getTimeInterval() {
		return timeInterval;
	}

	public boolean isFlickEnabled() {
		return isFlickEnabled;
	}

	public SponsorScreenProgress getProgress() {
		return progress;
	}

	public ForeignCollection<SponsorScreenImageSet> getImageSet() {
		return imageSet;
	}
}
