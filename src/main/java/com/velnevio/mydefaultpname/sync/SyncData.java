package com.velnevio.mydefaultpname.sync;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A pending upload: dataType names the sender in {@link DataClassRegistry}, postData holds its fields joined by "@@@".
 */
@DatabaseTable(tableName = "SyncData")
public class SyncData implements Serializable {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private String appClientID;

	@DatabaseField
	private String appEventID;

	@DatabaseField
	private String dataType;

	/** Id of the uploaded row, or a note such as "No Message Created". */
	@DatabaseField
	private String dataId;

	@DatabaseField
	private String postData;

	/** The queue row id; 0 until the row is stored. */
	public int getId() {
		return id;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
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

	public String getPostData() {
		return postData;
	}

	public void setPostData(String postData) {
		this.postData = postData;
	}
}
