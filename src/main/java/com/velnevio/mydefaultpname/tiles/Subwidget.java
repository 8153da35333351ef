/*
 * ORMLite-mapped cell of a tile row: each row of the Subwidget table holds one cell's type, width
 * share, background colour, image name and heading text style, all read through plain getters.
 */
package com.velnevio.mydefaultpname.tiles;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One cell of a {@link TileRow}: a text (types 0 and 2) or an image (type 1).
 */
@DatabaseTable(tableName = "Subwidget")
public class Subwidget {

	/**
	 * The database assigns this key on insert.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	/**
	 * Foreign key to the owning TileRow; only the row's id is stored in this table.
	 */
	@DatabaseField(foreign = true)
	private TileRow tileRow;

	@DatabaseField
	private int type;

	/** Share of the row's width taken by this cell (0..1). */
	@DatabaseField
	private float scaleWidth;

	/**
	 * The colour is stored as text, and nothing in this class checks its format.
	 */
	@DatabaseField
	private String bgRGBA;

	@DatabaseField
	private String imageName;

	@DatabaseField
	private String heading;

	@DatabaseField
	private String headingColor;

	@DatabaseField
	private String headingJustification;

	@DatabaseField
	private String headingLocation;

	@DatabaseField
	private boolean isBold;

	/**
	 * The font size is stored as text rather than as a number.
	 */
	@DatabaseField
	private String fontSize;

	public int getType() {
		return type;
	}

	public float getScaleWidth() {
		return scaleWidth;
	}

	public String getBgRGBA() {
		return bgRGBA;
	}

	public String getImageName() {
		return imageName;
	}

	public String getHeading() {
		return heading;
	}

	public String getHeadingColor() {
		return headingColor;
	}

	public String getHeadingJustification() {
		return headingJustification;
	}

	public String getHeadingLocation() {
		return headingLocation;
	}

	public boolean isBold() {
		return isBold;
	}

	public String getFontSize() {
		return fontSize;
	}
}
