/*
 * Maps one tile to an ORMLite table row and is also filled by gson from the grid JSON, so most
 * field names double as column names and JSON keys. Reads go through getters, and only id and
 * action have setters. The id is the server's own value used as primary key, not a generated one.
 * The parent grid, sponsor screen, icons and tile rows load together with the widget through
 * auto-refreshed foreign fields and eager collections.
 */
package com.velnevio.mydefaultpname.home;

import com.velnevio.mydefaultpname.tiles.TileRow;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

/**
 * One tile of a {@link HomeScreenGrid}: its type ("iconView", "imageView", "heroImage", "countDown", ...),
 * size in grid columns/rows, looks and the action it runs when tapped.
 */
@DatabaseTable(tableName = "HomeScreenWidget")
public class HomeScreenWidget {

	/** The server's widget id (grab bags and sponsor screens are opened by it). */
	@DatabaseField(id = true)
	private int id;

	/**
	 * foreignAutoRefresh makes ORMLite run a second query to fill the whole parent grid whenever a
	 * widget is read, instead of leaving only its id.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private HomeScreenGrid homeScreenGrid;

	@DatabaseField
	private String type;

	// size, in grid columns and rows
	@DatabaseField
	private float width;
	/**
	 * Width is a float but height a whole int; WidgetSizing.getColumnSpan caps the width at the
	 * column count, e.g. width 5.5 in a 4-column grid spans 4.
	 */
	@DatabaseField
	private int height;
	@DatabaseField
	private String heightScale;
	@DatabaseField
	private boolean isFullScreen;
	/**
	 * The upper-case field name is the column name and JSON key as it stands;
	 * isPhoneRescaleAllowed is its only getter.
	 */
	@DatabaseField
	private boolean IS_PHONE_RESCALE_ALLOWED;

	// target
	@DatabaseField
	private int action;
	@DatabaseField
	private String webLink;
	/** 1 = open the web link outside the app. */
	@DatabaseField
	private int externalLink;
	@DatabaseField
	private String field;
	@DatabaseField
	private boolean isList;
	@DatabaseField
	private String eventIdToLoad;
	@DatabaseField
	private String accessLevel;
	@DatabaseField
	private String accessLevelErrorMessage;
	@DatabaseField
	private String grabBagJsonProd;
	@DatabaseField
	private String grabBagJsonAlt;
	@DatabaseField
	private String grabBagJsonDev1;
	@DatabaseField
	private String grabBagJsonDev2;
	/**
	 * The sponsorScreenId column holds the foreign key, and foreignAutoRefresh loads the full
	 * SponsorScreen with the widget.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "sponsorScreenId")
	private SponsorScreen screen;

	// images
	@DatabaseField
	private String iconName;
	@DatabaseField
	private String iconJustification;
	@DatabaseField
	private String imageName;
	/**
	 * Turned into an ImageView scale type by ScaleTypeMapper.toScaleType; e.g. fit mode 7 has no
	 * case there and falls to CENTER_CROP.
	 */
	@DatabaseField
	private int fitMode;
	@DatabaseField
	private String bgImage;
	@DatabaseField
	private boolean isBgImageGradOn;
	@DatabaseField
	private String landscapeImage;
	@DatabaseField
	private String portraitImage;
	@DatabaseField
	private String heroImage1;
	@DatabaseField
	private String heroImage2;
	@DatabaseField
	private String heroImage3;
	@DatabaseField
	private String accessibilityLabel;

	// background and border
	@DatabaseField
	private String bgRGBA;
	@DatabaseField
	private String borderColor;
	@DatabaseField
	private float borderRadius;
	@DatabaseField
	private int borderWidth;

	// texts
	@DatabaseField
	private String heading;
	@DatabaseField
	private String headingColor;
	@DatabaseField
	private String headingBgColor;
	@DatabaseField
	private String headingJustification;
	@DatabaseField
	private String headingLocation;
	@DatabaseField
	private String headingFontSize;
	@DatabaseField
	private boolean headingIsBold;
	@DatabaseField
	private boolean headingShadow;
	@DatabaseField
	private boolean isBold;
	@DatabaseField
	private String fontSize;
	@DatabaseField
	private String title;
	@DatabaseField
	private boolean isTitleBold;
	@DatabaseField
	private String titleFontSize;
	@DatabaseField
	private String footer;
	@DatabaseField
	private String footerColor;
	@DatabaseField
	private String footerBgColor;
	@DatabaseField
	private boolean footerIsBold;

	// countdown
	@DatabaseField
	private long unixStartCol;
	@DatabaseField
	private boolean isDaysDisplayed;
	@DatabaseField
	private boolean isHoursDisplayed;
	@DatabaseField
	private boolean isMinutesDisplayed;
	@DatabaseField
	private boolean isSecondsDisplayed;
	@DatabaseField
	private int roundMode;
	@DatabaseField
	private String subwidgetForegroundColor;
	@DatabaseField
	private String subwidgetBackgroundColor;

	/** Icons of the widget (a plain list when parsed from JSON). */
	@ForeignCollectionField(eager = true)
	private Collection<HomeScreenIcon> icons;

	/** Rows of subwidgets of a "customView" widget. */
	@ForeignCollectionField(eager = true, maxEagerLevel = 2)
	private ForeignCollection<TileRow> tileRowCollection;

	/**
	 * Returns the server-supplied primary key, which the database does not generate (id = true).
	 */
	public int getId() {
		return id;
	}

	/**
	 * Changing the id makes a later update or save address a different row.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public HomeScreenGrid getHomeScreenGrid() {
		return homeScreenGrid;
	}

	public String getType() {
		return type;
	}

	public float getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getHeightScale() {
		return heightScale;
	}

	public boolean isFullScreen() {
		return isFullScreen;
	}

	public boolean isPhoneRescaleAllowed() {
		return IS_PHONE_RESCALE_ALLOWED;
	}

	public int getAction() {
		return action;
	}

	/**
	 * Replaces the action in memory only; the stored row changes only if the widget is saved
	 * again.
	 */
	public void setAction(int action) {
		this.action = action;
	}

	public String getWebLink() {
		return webLink;
	}

	public int getExternalLink() {
		return externalLink;
	}

	public String getField() {
		return field;
	}

	public boolean isList() {
		return isList;
	}

	public String getEventIdToLoad() {
		return eventIdToLoad;
	}

	public String getAccessLevel() {
		return accessLevel;
	}

	/**
	 * The getter's short name differs from the field accessLevelErrorMessage, which is the name a
	 * column or JSON key must match.
	 */
	public String getAccessLevelErrMsg() {
		return accessLevelErrorMessage;
	}

	public SponsorScreen getScreen() {
		return screen;
	}

	public String getIconName() {
		return iconName;
	}

	public String getIconJustification() {
		return iconJustification;
	}

	public String getImageName() {
		return imageName;
	}

	public int getFitMode() {
		return fitMode;
	}

	public String getBgImage() {
		return bgImage;
	}

	public boolean isBgImageGradOn() {
		return isBgImageGradOn;
	}

	/**
	 * Reads landscapeImage; as with getPortImage and portraitImage, the column and JSON key follow
	 * the field name, not the getter.
	 */
	public String getLandImage() {
		return landscapeImage;
	}

	public String getPortImage() {
		return portraitImage;
	}

	public String getHeroImage1() {
		return heroImage1;
	}

	public String getHeroImage2() {
		return heroImage2;
	}

	public String getHeroImage3() {
		return heroImage3;
	}

	public String getAccessibilityLabel() {
		return accessibilityLabel;
	}

	public String getBgRGBA() {
		return bgRGBA;
	}

	public String getBorderColor() {
		return borderColor;
	}

	public float getBorderRadius() {
		return borderRadius;
	}

	public int getBorderWidth() {
		return borderWidth;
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

	public String getHeadingFontSize() {
		return headingFontSize;
	}

	public boolean isHeadingIsBold() {
		return headingIsBold;
	}

	public boolean isHeadingShadow() {
		return headingShadow;
	}

	public boolean isBold() {
		return isBold;
	}

	public String getFontSize() {
		return fontSize;
	}

	public String getTitle() {
		return title;
	}

	public boolean isTitleBold() {
		return isTitleBold;
	}

	public String getTitleFontSize() {
		return titleFontSize;
	}

	public String getFooter() {
		return footer;
	}

	public String getFooterColor() {
		return footerColor;
	}

	public String getFooterBgColor() {
		return footerBgColor;
	}

	public boolean isFooterIsBold() {
		return footerIsBold;
	}

	/** Unix time the countdown runs to. */
	public long getUnixStart() {
		// The field is unixStartCol, so its column and JSON key carry that name, not unixStart.
		return unixStartCol;
	}

	/**
	 * Each of the four display getters reads the field with the full unit name, e.g.
	 * isMinsDisplayed returns isMinutesDisplayed.
	 */
	public boolean isDaysDisplayed() {
		return isDaysDisplayed;
	}

	public boolean isHoursDisplayed() {
		return isHoursDisplayed;
	}

	public boolean isMinsDisplayed() {
		return isMinutesDisplayed;
	}

	public boolean isSecsDisplayed() {
		return isSecondsDisplayed;
	}

	public int getRoundMode() {
		return roundMode;
	}

	/**
	 * Short getters for subwidgetForegroundColor and, below, subwidgetBackgroundColor; the field
	 * names are what columns and JSON keys use.
	 */
	public String getSubWidgetFgColor() {
		return subwidgetForegroundColor;
	}

	public String getSubWidgetBgColor() {
		return subwidgetBackgroundColor;
	}

	/**
	 * Typed as a plain Collection so gson can put a list here while ORMLite puts its eager foreign
	 * collection.
	 */
	public Collection<HomeScreenIcon> getIcons() {
		return icons;
	}

	/**
	 * maxEagerLevel 2 lets ORMLite eagerly load the rows' own eager collections one level down; a
	 * gson-built widget has null here if its JSON lacks this key.
	 */
	public ForeignCollection<TileRow> getTileRowCollection() {
		return tileRowCollection;
	}
}
