package com.velnevio.mydefaultpname.photos;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A photo of the event photo roll; handed to the photo viewer as an Intent extra.
 */
@DatabaseTable(tableName = "PhotoData")
public class PhotoData implements Serializable {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private String appEventID;

	/** The image's address. */
	@DatabaseField
	private String url;

	@DatabaseField
	private String caption;

	public String getUrl() {
		return url;
	}

	public String getCaption() {
		return caption;
	}
}
