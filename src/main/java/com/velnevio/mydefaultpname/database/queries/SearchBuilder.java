package com.velnevio.mydefaultpname.database.queries;

import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.DataSource;

import java.util.List;

/**
 * Base of the universal search queries: the rows of one event whose search columns contain the text, read
 * through the type's store (the loader).
 *
 * @param <T> The result type
 * @param <L> The store
 * @param <B> The builder itself, so the setters chain
 */
public abstract class SearchBuilder<T, L extends DataSource<?, ?>, B extends SearchBuilder<T, L, B>> {

	protected String eventId;
	protected String searchText;
	protected L loader;

	@SuppressWarnings("unchecked")
	public B setEventId(String eventId) {
		this.eventId = eventId;
		return (B) this;
	}

	@SuppressWarnings("unchecked")
	public B setSearchText(String searchText) {
		this.searchText = searchText;
		return (B) this;
	}

	@SuppressWarnings("unchecked")
	public B setLoader(L loader) {
		this.loader = loader;
		return (B) this;
	}

	/** The columns the text is looked for in. */
	protected abstract String[] getSearchColumns();

	/** The ORDER BY of the results. */
	protected abstract String getOrder();

	/** The event's rows with the text in any search column. */
	protected QueryParams getParams() {
		QueryParams params = new QueryParams().put("appEventID", eventId).orderBy(getOrder());
		for (String column : getSearchColumns()) {
			params.orWhereLike(column, searchText.trim());
		}
		return params;
	}

	/** The matching rows: the loader's rows, where they are the result type. */
	@SuppressWarnings("unchecked")
	public List<T> search() {
		return (List<T>) loader.query(getParams());
	}
}
