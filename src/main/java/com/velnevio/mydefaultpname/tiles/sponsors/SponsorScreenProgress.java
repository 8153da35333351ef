package com.velnevio.mydefaultpname.tiles.sponsors;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Looks of the progress bar shown during a {@link SponsorScreenWidget}.
 */
@DatabaseTable(tableName = "SponsorScreenProgress")
public class SponsorScreenProgress {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private boolean isEnabled;

	/** Left and right margin of the bar. */
	@DatabaseField
	private int shortEdgeMargin;

	@DatabaseField
	private float barHeight;

	@DatabaseField
	private String fgRGBA;

	@DatabaseField
	private String bgRGBA;

	public boolean isEnabled() {
		return isEnabled;
	}

	public int getShortEdgeMargin() {
		return shortEdgeMargin;
	}

	public float getBarHeight() {
		return barHeight;
	}

	public String getFgRGBA() {
		return fgRGBA;
	}

	public String getBgRGBA() {
		return bgRGBA;
	}
}
