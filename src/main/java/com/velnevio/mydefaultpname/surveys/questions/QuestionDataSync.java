/*
 * Posts one queued survey answer to the sync base URL plus "QuestionData", as seven form fields.
 */
package com.velnevio.mydefaultpname.surveys.questions;

import com.velnevio.mydefaultpname.sync.PostDataRequest;

/**
 * Uploads a survey answer ("QuestionData", QuestionResponseData.getSyncPostData).
 */
public final class QuestionDataSync extends PostDataRequest {

	public QuestionDataSync() {
		// Names pair by position with the "@@@"-split postData values, so their order must match
		// how the answer's postData is built; a missing trailing value is sent empty.
		super(SYNC_URL + "QuestionData",
				"accountID", "eventID", "clientID", "presentationID", "surveyID", "questionID", "response");
	}
}
