package com.velnevio.mydefaultpname.home;

import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBannerData;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * A wall of home screen tiles (gridType "Brickwall" or "GrabBag"); stored in the event database, or parsed
 * straight from JSON (gson) for the container tile wall.
 */
@DatabaseTable(tableName = "HomeScreenGrid")
public class HomeScreenGrid {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private String appEventID;

	/** "Brickwall" or "GrabBag". */
	@DatabaseField
	private String gridType;

	/** Id of the grab bag widget that opens this grid. */
	@DatabaseField
	private String grabBagWidgetId;

	@DatabaseField
	private String imageBaseUrl;

	@DatabaseField
	private String bgRGBA;

	@DatabaseField
	private int cellSpacing;

	@DatabaseField
	private boolean isPhonePortModeOn;

	@DatabaseField
	private boolean hasCanvasBackground;

	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "stickyBannerId")
	private StickyBannerData stickyBanners;

	/** The widgets of a grid parsed from JSON; null for a stored grid. */
	private List<HomeScreenWidget> widgets;

	/** The widgets of a stored grid, with their tile rows and subwidgets. */
	@ForeignCollectionField(eager = true, maxEagerLevel = 3)
	private ForeignCollection<HomeScreenWidget> widgetsCollection;

	public String getGridType() {
		return gridType;
	}

	public String getImageBaseUrl() {
		return imageBaseUrl;
	}

	public String getBgRGBA() {
		return bgRGBA;
	}

	public int getCellSpacing() {
		return cellSpacing;
	}

	public boolean isPhonePortModeOn() {
		return isPhonePortModeOn;
	}

	public boolean hasCanvasBackground() {
		return hasCanvasBackground;
	}

	public StickyBannerData getStickyBanners() {
		return stickyBanners;
	}

	public List<HomeScreenWidget> getWidgets() {
		return widgets;
	}

	public ForeignCollection<HomeScreenWidget> getWidgetsCollection() {
		return widgetsCollection;
	}
}
