package com.velnevio.mydefaultpname.database.dao.base;

import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.database.QueryParams;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the stores: one table of a database helper, queried with QueryParams.
 *
 * @param <T> The row type
 * @param <ID> The type of its id
 */
public abstract class DataSource<T, ID> {

	protected final OrmLiteSqliteOpenHelper helper;
	protected final Dao<T, ID> dao;

	protected DataSource(OrmLiteSqliteOpenHelper helper, Class<T> type) {
		this.helper = helper;
		try {
			dao = helper.getDao(type);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/** Rows matching the params; empty if the query fails */
	public List<T> query(QueryParams params) {
		try {
			return params.apply(dao.queryBuilder()).query();
		} catch (SQLException e) {
			Log.e(getClass().getName(), "Query failed", e);
			return new ArrayList<T>();
		}
	}

	/** First row matching the params, or null */
	public T findFirst(QueryParams params) {
		try {
			return params.apply(dao.queryBuilder()).queryForFirst();
		} catch (SQLException e) {
			Log.e(getClass().getName(), "Query failed", e);
			return null;
		}
	}

	/** Inserts the row, or updates it if it is already stored */
	public void save(T row) {
		try {
			dao.createOrUpdate(row);
		} catch (SQLException e) {
			Log.e(getClass().getName(), "Save failed", e);
		}
	}

	/** Done with this store: hands the helper back */
	public void close() {
		helper.close();
	}
}
