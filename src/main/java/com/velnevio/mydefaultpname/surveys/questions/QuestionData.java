package com.velnevio.mydefaultpname.surveys.questions;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One question of a session survey: "Multiple Choice" (choices joined by "@@@") or short answer.
 */
@DatabaseTable(tableName = "QuestionData")
public class QuestionData {

	@DatabaseField(id = true)
	private String id;

	@DatabaseField
	private String appEventID;

	@DatabaseField
	private String surveyID;

	@DatabaseField
	private String qType;

	@DatabaseField
	private String qTitle;

	@DatabaseField
	private String qAnswers;

	/** "1" or "true" when an answer is required. */
	@DatabaseField
	private String required;

	public String getId() {
		return id;
	}

	public String getSurveyId() {
		return surveyID;
	}

	public String getQType() {
		return qType;
	}

	public String getQTitle() {
		return qTitle;
	}

	public String getQAnswers() {
		return qAnswers;
	}

	public boolean isRequired() {
		return StringUtils.isTrue(required);
	}
}
