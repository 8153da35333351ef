/*
 * Reads and writes SessionData rows in the shared event database through one ORMLite DAO. getAll
 * keeps only rows of the conference's event id, while query adds only the filters its QueryParams
 * carry. Lookup and save failures are logged and swallowed, so callers get null or no change.
 * close releases the helper, so it comes after the last call.
 */
package com.velnevio.mydefaultpname.sessions;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;

import java.sql.SQLException;
import java.util.List;

/**
 * The sessions of one event.
 */
public class SessionDataStore {

	private final EventDatabaseHelper helper;
	private final Dao<SessionData, String> dao;
	private final Conference conference;

	public SessionDataStore(Context context, Conference conference) {
		this.helper = EventDatabaseHelper.getInstance(context);
		this.dao = helper.daoFor(SessionData.class);
		this.conference = conference;
	}

	/** All sessions of the event, by start time */
	public List<SessionData> getAll() throws SQLException {
		// The cast sorts start times as numbers; compared as text, "1000" would come before "900".
		return dao.queryBuilder().orderByRaw("CAST(sessionTimeStartUnixTime AS INTEGER)").where()
				.eq("appEventID", conference.getEventId()).query();
	}

	public List<SessionData> query(QueryParams params) throws SQLException {
		return params.apply(dao.queryBuilder()).query();
	}

	/** The session with the given id, or null */
	public Session getSession(String sessionId) {
		try {
			SessionData data = dao.queryForId(sessionId);
			return data == null ? null : new Session(data);
		} catch (SQLException e) {
			Log.e(getClass().getName(), "Session lookup failed", e);
			return null;
		}
	}

	public void saveSession(SessionData session) {
		try {
			dao.update(session);
		} catch (SQLException e) {
			Log.e(getClass().getName(), "Session save failed", e);
		}
	}

	public void close() {
		helper.close();
	}
}
