package com.velnevio.mydefaultpname.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A "More info" page of the event. Type "0" = HTML in info, "1" = sponsors list, "2" = link in info.
 */
@DatabaseTable(tableName = "PageData")
public class PageData {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String appClientID;
	@DatabaseField
	private String appEventID;
	@DatabaseField
	private String label;
	@DatabaseField
	private String type;
	@DatabaseField
	private String info;

	public PageData() {
	}

	public String getLabel() { return label; }
	public String getType() { return type; }
	public String getInfo() { return info; }
}
