/*
 * Maps one row of the BitlyData table through ORMLite annotations: a short link stored with its
 * event, data type and data id, read and written through plain getters and setters.
 */
package com.velnevio.mydefaultpname.bitly;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The bit.ly short link of a shared item (dataType + dataId within an event).
 */
@DatabaseTable(tableName = "BitlyData")
public class BitlyData implements Serializable {

	/**
	 * The database generates the row id on insert, and no accessor exposes it.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private String appEventID;

	@DatabaseField
	private String dataType;

	@DatabaseField
	private String dataId;

	@DatabaseField
	private String bitlyUrl;

	public String getAppEventID() {
		return appEventID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public String getBitlyUrl() {
		return bitlyUrl;
	}

	public void setBitlyUrl(String bitlyUrl) {
		this.bitlyUrl = bitlyUrl;
	}
}
