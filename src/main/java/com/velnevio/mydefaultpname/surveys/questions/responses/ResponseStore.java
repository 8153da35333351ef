/*
 * Gives DataSource access to the user's QuestionResponseData rows, keyed by a generated integer
 * id, in the shared event database.
 */
package com.velnevio.mydefaultpname.surveys.questions.responses;

import android.content.Context;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

/**
 * The user's survey answers (event database).
 */
public class ResponseStore extends DataSource<QuestionResponseData, Integer> {

	public ResponseStore(Context context) {
		super(EventDatabaseHelper.getInstance(context), QuestionResponseData.class);
	}
}
