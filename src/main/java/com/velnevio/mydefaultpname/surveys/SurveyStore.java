package com.velnevio.mydefaultpname.surveys;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

import java.sql.SQLException;

/**
 * The session surveys of the event database.
 */
public class SurveyStore extends DataSource<SurveyData, String> {

	public SurveyStore(Context context, Conference conference) {
		super(EventDatabaseHelper.getInstance(context), SurveyData.class);
	}

	/** The survey with this id, or null. */
	public SurveyData getSurvey(String surveyId) throws SQLException {
		return dao.queryForId(surveyId);
	}
}
