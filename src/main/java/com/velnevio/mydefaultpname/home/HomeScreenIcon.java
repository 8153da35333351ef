/*
 * A stored icon row, tied to its widget by a foreign key, exposing only its image name.
 */
package com.velnevio.mydefaultpname.home;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An icon image of a {@link HomeScreenWidget}.
 */
@DatabaseTable(tableName = "HomeScreenIcon")
public class HomeScreenIcon {

	@DatabaseField(generatedId = true)
	private int id;

	/**
	 * Plain foreign field, so only the widget's id is filled on read.
	 */
	@DatabaseField(foreign = true)
	private HomeScreenWidget homeScreenWidget;

	@DatabaseField
	private String iconName;

	public String getIconName() {
		return iconName;
	}
}
