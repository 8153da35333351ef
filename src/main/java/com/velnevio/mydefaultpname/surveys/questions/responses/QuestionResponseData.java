/*
 * Stores one answer a user gave to a survey question for a presentation, as an ORMLite row with a
 * database-assigned id. Callers fill the client, event, presentation, survey and question ids and
 * the response through the setters. getSyncPostData then joins them into the "@@@"-delimited
 * payload that PostDataRequest splits back into form fields.
 */
package com.velnevio.mydefaultpname.surveys.questions.responses;

import android.text.TextUtils;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Arrays;

/**
 * The user's answer to one survey question for one presentation.
 */
@DatabaseTable(tableName = "QuestionResponseData")
public class QuestionResponseData {

	/**
	 * Generated on insert, so a new response needs no id set.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private String appClientID;

	@DatabaseField
	private String appEventID;

	@DatabaseField
	private String presentationID;

	@DatabaseField
	private String surveyID;

	@DatabaseField
	private String questionID;

	@DatabaseField
	private String response;

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setPresentationID(String presentationID) {
		this.presentationID = presentationID;
	}

	public void setSurveyId(String surveyID) {
		this.surveyID = surveyID;
	}

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	/** The upload ("QuestionData" SyncData): accountID@@@appEventID@@@appClientID@@@presentationID@@@surveyID@@@questionID@@@response. */
	public String getSyncPostData(AccountDetails account) {
		// The field order is part of the payload, since the receiver names values by position. A
		// null field is written as the text "null".
		return TextUtils.join("@@@", Arrays.asList(account.getAccountID(), appEventID, appClientID,
				presentationID, surveyID, questionID, response));
	}
}
