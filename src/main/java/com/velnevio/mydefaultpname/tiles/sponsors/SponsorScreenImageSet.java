/*
 * ORMLite row for one sponsor image choice: landscape and portrait image names, an accessibility
 * label, a fit mode and a weight, tied to one SponsorScreenWidget through a foreign key.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A landscape/portrait pair of sponsor images; chanceMult weighs its chance of being picked.
 */
@DatabaseTable(tableName = "SponsorScreenImageSet")
public class SponsorScreenImageSet {

	/**
	 * The database assigns this id, and getId exposes it.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	/**
	 * Foreign key to the owning widget, which loads its sets eagerly as its imageSet collection.
	 */
	@DatabaseField(foreign = true)
	private SponsorScreenWidget sponsorScreenWidget;

	@DatabaseField
	private String landImage;

	@DatabaseField
	private String portImage;

	@DatabaseField
	private String accessibilityLabel;

	@DatabaseField
	private int fitMode;

	/**
	 * This weight is relative to the other image sets of the same widget.
	 */
	@DatabaseField
	private float chanceMult;

	public int getId() {
		return id;
	}

	public String getLandImage() {
		return landImage;
	}

	public String getPortImage() {
		return portImage;
	}

	public String getAccessibilityLabel() {
		return accessibilityLabel;
	}

	public int getFitMode() {
		return fitMode;
	}

	public float getChanceMult() {
		return chanceMult;
	}
}
