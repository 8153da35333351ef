/*
 * Gives DataSource access to QuestionData rows, keyed by their string id, in the shared event
 * database; filtering by survey or event is left to the caller's queries.
 */
package com.velnevio.mydefaultpname.surveys.questions;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

/**
 * The survey questions of the event database.
 */
public class QuestionStore extends DataSource<QuestionData, String> {

	public QuestionStore(Context context, Conference conference) {
		super(EventDatabaseHelper.getInstance(context), QuestionData.class);
	}
}
