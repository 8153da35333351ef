/*
 * Bundles the context and conference a presentation query needs, giving it the presentation dao of
 * the event database and the conference's client id.
 */
package com.velnevio.mydefaultpname.presentations;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;

/**
 * Where a PresentationQuery reads from: the event database and the conference's client.
 */
public class PresentationOptions {

	private final Context context;
	private final Conference conference;

	public PresentationOptions(Context context, Conference conference) {
		this.context = context;
		this.conference = conference;
	}

	public Dao<PresentationData, String> getDao() {
		// The dao is looked up through the shared helper on each call rather than kept in a field.
		return EventDatabaseHelper.getInstance(context).daoFor(PresentationData.class);
	}

	public String getClientId() {
		// Read from the conference on each call.
		return conference.getClientId();
	}
}
