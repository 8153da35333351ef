package com.velnevio.mydefaultpname.surveys;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A session survey; its id is the survey id a presentation names (PresentationData.getSID()).
 */
@DatabaseTable(tableName = "SurveyData")
public class SurveyData {

	@DatabaseField(id = true)
	private String id;

	@DatabaseField
	private String appEventID;

	@DatabaseField
	private String sTitle;

	public String getSTitle() {
		return sTitle;
	}
}
