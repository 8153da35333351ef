/*
 * Counts the NotesData rows whose columns equal the given values, with one bound equality clause
 * per map entry joined by AND.
 */
package com.velnevio.mydefaultpname.database.queries;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.dataset.NotesData;

import java.sql.SQLException;
import java.util.Map;

/**
 * Queries on the slide notes.
 */
public final class NoteQueries {

	private NoteQueries() {
	}

	/** Number of notes whose columns equal the given values */
	public static long count(EventDatabaseHelper helper, Map<String, String> values) throws SQLException {
		Dao<NotesData, Integer> dao = helper.daoFor(NotesData.class);
		// An empty map means no condition, so every row of the table is counted.
		if (values.isEmpty()) {
			return dao.countOf();
		}
		Where<NotesData, Integer> where = dao.queryBuilder().setCountOf(true).where();
		for (Map.Entry<String, String> e : values.entrySet()) {
			where.eq(e.getKey(), new SelectArg(e.getValue()));
		}
		// and(n) joins the last n clauses. For example, two entries give and(2), while a single
		// clause is used as it is.
		if (values.size() > 1) {
			where.and(values.size());
		}
		return dao.countOf(where.prepare());
	}
}
