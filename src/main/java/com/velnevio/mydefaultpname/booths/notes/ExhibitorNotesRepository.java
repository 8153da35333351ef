/*
 * Reads and writes ExhibitorNotesData rows through an ORMLite DAO taken from the shared
 * EventDatabaseHelper, with getNote limited to the conference's event. getNote reports a missing
 * row as SQLException, while findFirst turns both no match and query errors into null. close
 * releases the helper.
 */
package com.velnevio.mydefaultpname.booths.notes;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;

import java.sql.SQLException;
import java.util.Map;

/**
 * The user's booth notes of one event.
 */
public class ExhibitorNotesRepository {

	private final EventDatabaseHelper helper;
	private final Dao<ExhibitorNotesData, String> dao;
	private final Conference conference;

	public ExhibitorNotesRepository(Context context, Conference conference) {
		this.helper = EventDatabaseHelper.getInstance(context);
		this.dao = helper.daoFor(ExhibitorNotesData.class);
		this.conference = conference;
	}

	/** The event's note whose columns equal the values; throws SQLException when there is none */
	public ExhibitorNotesData getNote(Map<String, String> values) throws SQLException {
		// Starts from the event filter, then adds one column equality per map entry.
		QueryParams params = new QueryParams().put("appEventID", conference.getEventId());
		for (Map.Entry<String, String> e : values.entrySet()) {
			params.put(e.getKey(), e.getValue());
		}
		ExhibitorNotesData note = params.apply(dao.queryBuilder()).queryForFirst();
		if (note == null) {
			// An empty result becomes an exception, so this method never returns null.
			throw new SQLException("No note for " + values);
		}
		return note;
	}

	/** The first note matching the params, or null */
	public ExhibitorNotesData findFirst(QueryParams params) {
		try {
			return params.apply(dao.queryBuilder()).queryForFirst();
		} catch (SQLException e) {
			// No match and a failed query both end as null here, so callers cannot tell them
			// apart.
			return null;
		}
	}

	public void save(ExhibitorNotesData note) throws SQLException {
		// createOrUpdate decides by notesID: an unknown ID inserts a row, a known one overwrites
		// it.
		dao.createOrUpdate(note);
	}

	public void close() {
		helper.close();
	}
}
