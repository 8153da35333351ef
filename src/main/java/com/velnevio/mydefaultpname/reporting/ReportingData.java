package com.velnevio.mydefaultpname.reporting;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A usage record (a view or a tap of one item) kept for the metrics report.
 */
@DatabaseTable(tableName = "ReportingData")
public class ReportingData implements Serializable {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private String appEventID;

	/** What was seen, e.g. "PresentationViewsData", "ExhibitorViewsData", "SlideViewsData", or "ItemTapped". */
	@DatabaseField
	private String dataType;

	/** Id of the item (numeric). */
	@DatabaseField
	private String dataId;

	/** Numeric value sent along with the record. */
	@DatabaseField
	private String extraData;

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

	public String getExtraData() {
		return extraData;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	/** One line of the usage e-mail: dataType@@@dataId@@@extraData. */
	@Override
	public String toString() {
		return dataType + "@@@" + dataId + "@@@" + extraData;
	}
}
