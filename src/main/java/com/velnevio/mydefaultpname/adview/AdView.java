package com.velnevio.mydefaultpname.adview;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An ad of an "adView" home screen widget.
 */
@DatabaseTable(tableName = "AdView")
public class AdView {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(foreign = true)
	private HomeScreenWidget homeScreenWidget;
}
