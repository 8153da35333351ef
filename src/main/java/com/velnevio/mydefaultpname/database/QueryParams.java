package com.velnevio.mydefaultpname.database;

import android.text.TextUtils;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Conditions of a query, collected by the screens and applied by the DAOs
 * to an ORMLite QueryBuilder. All conditions are AND-ed, except the
 * {@link #orWhereLike} ones, which form one OR-ed group.
 */
public class QueryParams {

	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Set<List<String>> notEquals = new LinkedHashSet<List<String>>();
	private final Map<String, String> likes = new LinkedHashMap<String, String>();
	private final Map<String, String> orLikes = new LinkedHashMap<String, String>();
	private final Set<String> orderBy = new LinkedHashSet<String>();
	private final Set<String> groupBy = new LinkedHashSet<String>();
	private String[] columns;
	private boolean distinct;

	/** column = value (IS NULL for a null value) */
	public QueryParams put(String column, String value) {
		values.put(column, value);
		return this;
	}

	/** column is true */
	public QueryParams whereTrue(String column) {
		values.put(column, Boolean.TRUE);
		return this;
	}

	/** column <> value (IS NOT NULL for a null value); one column may take several */
	public QueryParams whereNotEquals(String column, String value) {
		notEquals.add(Arrays.asList(column, value));
		return this;
	}

	/** column contains the text (or matches it, if it holds its own % wildcards) */
	public QueryParams whereLike(String column, String text) {
		likes.put(column, text);
		return this;
	}

	/** Like {@link #whereLike}, but any one of these columns may match */
	public QueryParams orWhereLike(String column, String text) {
		orLikes.put(column, text);
		return this;
	}

	/** Raw ORDER BY term, e.g. "name COLLATE NOCASE" or "time DESC" */
	public QueryParams orderBy(String clause) {
		orderBy.add(clause);
		return this;
	}

	public QueryParams groupBy(String column) {
		groupBy.add(column);
		return this;
	}

	public QueryParams distinct() {
		distinct = true;
		return this;
	}

	public QueryParams selectColumns(String[] columns) {
		this.columns = columns;
		return this;
	}

	/** Selects every column again (the default) */
	public QueryParams selectAll() {
		columns = null;
		return this;
	}

	/** The equality conditions by column (callers remove entries from it) */
	public Map<String, Object> getValues() {
		return values;
	}

	public QueryParams clear() {
		values.clear();
		notEquals.clear();
		likes.clear();
		orLikes.clear();
		orderBy.clear();
		groupBy.clear();
		columns = null;
		distinct = false;
		return this;
	}

	/** Applies all conditions to the builder and returns it */
	public <T, ID> QueryBuilder<T, ID> apply(QueryBuilder<T, ID> builder) throws SQLException {
		if (columns != null) {
			builder.selectColumns(columns);
		}
		if (distinct) {
			builder.distinct();
		}
		for (String column : groupBy) {
			builder.groupBy(column);
		}
		if (!orderBy.isEmpty()) {
			// one raw clause: ORMLite keeps only the last orderByRaw
			builder.orderByRaw(TextUtils.join(", ", orderBy));
		}
		int count = values.size() + notEquals.size() + likes.size() + (orLikes.isEmpty() ? 0 : 1);
		if (count == 0) {
			return builder;
		}
		Where<T, ID> where = builder.where();
		for (Map.Entry<String, Object> e : values.entrySet()) {
			if (e.getValue() == null) {
				where.isNull(e.getKey());
			} else {
				where.eq(e.getKey(), new SelectArg(e.getValue()));
			}
		}
		for (List<String> ne : notEquals) {
			if (ne.get(1) == null) {
				where.isNotNull(ne.get(0));
			} else {
				where.ne(ne.get(0), new SelectArg(ne.get(1)));
			}
		}
		for (Map.Entry<String, String> e : likes.entrySet()) {
			where.like(e.getKey(), pattern(e.getValue()));
		}
		for (Map.Entry<String, String> e : orLikes.entrySet()) {
			where.like(e.getKey(), pattern(e.getValue()));
		}
		if (orLikes.size() > 1) {
			where.or(orLikes.size());
		}
		if (count > 1) {
			where.and(count);
		}
		return builder;
	}

	private static SelectArg pattern(String text) {
		return new SelectArg(text.contains("%") ? text : "%" + text + "%");
	}
}
