package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A row of {@link Subwidget}s inside a "customView" home screen widget.
 */
@DatabaseTable(tableName = "TileRow")
public class TileRow {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(foreign = true)
	private HomeScreenWidget homeScreenWidget;

	/** Share of the widget's height taken by this row (0..1). */
	@DatabaseField
	private float scaleHeight;

	@ForeignCollectionField(eager = true)
	private ForeignCollection<Subwidget> subwidgetCollection;

	public float getScaleHeight() {
		return scaleHeight;
	}

	public ForeignCollection<Subwidget> getSubwidgetCollection() {
		return subwidgetCollection;
	}
}
