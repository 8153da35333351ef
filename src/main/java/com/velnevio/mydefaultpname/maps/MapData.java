package com.velnevio.mydefaultpname.maps;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A venue map: its label and the URL of its image.
 */
@DatabaseTable(tableName = "MapData")
public class MapData {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String appClientID;
	@DatabaseField
	private String appEventID;
	@DatabaseField
	private String label;
	@DatabaseField
	private String url;

	public MapData() {
	}

	public String getLabel() { return label; }
	public String getUrl() { return url; }

	/** The text of the map list's rows. */
	@Override
	public String toString() {
		return label;
	}
}
